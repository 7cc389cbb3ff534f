/*
 * Pairs a tribe's TribeInfo with follow data for its admins.
 */
package com.fentedex.news.tribe.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class TribeHomePageData {
    public List<FollowLabelData> adminList;
    public TribeInfo info;
}
