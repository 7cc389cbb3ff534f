/*
 * Groups three author lists: the user's follows, recommended follows and per-channel groups of
 * ChannelAuthors; isEmpty is true only when each of the three lists is null or empty.
 */
package com.fentedex.news.listening.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class ListenAuthors {
    public List<FollowLabelData> userFollows;
    public List<FollowLabelData> recommendFollows;
    public List<ChannelAuthors> channelFollows;

    public boolean isEmpty() {
        return (this.userFollows == null || this.userFollows.isEmpty())
                && (this.recommendFollows == null || this.recommendFollows.isEmpty())
                && (this.channelFollows == null || this.channelFollows.isEmpty());
    }
}
