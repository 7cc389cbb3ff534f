/*
 * Wraps a list of followed topics, reporting a fixed type code of 202 and a null-safe size.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class MyTopicInfo extends BaseData {

    public List<FollowLabelData> topics;

    public int getSize() {
        // A null list counts as zero topics.
        return topics != null ? topics.size() : 0;
    }

    @Override
    public int getType() {
        return 202;
    }
}
