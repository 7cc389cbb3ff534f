package com.fentedex.news.config;

import com.fentedex.common.data.FollowLabelData;

import java.util.ArrayList;

public final class ItemHolder {

    /**
     * The labels the user follows, as last loaded from the server; unsynchronized.
     */
    public static final ArrayList<FollowLabelData> followedLabels = new ArrayList<>();
}
