/*
 * List item data that carries a list of follow labels, with view type -7.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;

import java.util.List;

public final class FollowRecommendData extends BaseData {
    public List<FollowLabelData> followList;

    @Override
    public int getType() {
        return -7;
    }
}
