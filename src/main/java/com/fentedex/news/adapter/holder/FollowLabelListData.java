/*
 * Item data holding a list of follow labels, with getType returning the fixed type code -5001.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;

import java.util.List;

public final class FollowLabelListData extends BaseData {
    public List<FollowLabelData> labels;

    @Override
    public int getType() {
        return -5001;
    }
}
