/*
 * Feed item wrapping a list of FollowLabelData, with fixed view type -22; getSize treats a null
 * list as empty and returns 0.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class FeaturedTopicsData extends BaseData {

    private List<FollowLabelData> followLabelData;


    @Override
    public int getType() {
        return -22;
    }

    public List<FollowLabelData> getFollowLabelData() {
        return followLabelData;
    }

    public void setFollowLabelData(List<FollowLabelData> followLabelData) {
        this.followLabelData = followLabelData;
    }

    public int getSize() {
        return followLabelData != null ? followLabelData.size() : 0;
    }
}
