/*
 * Holds one channel's name, id and list of followable authors as a BaseData item whose getType
 * always returns 4.
 */
package com.fentedex.news.listening.data;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;

import java.util.List;

public class ChannelAuthors extends BaseData {
    public String channelName;
    public String channelId;
    public List<FollowLabelData> follows;

    @Override
    public int getType() {
        return 4;
    }
}
