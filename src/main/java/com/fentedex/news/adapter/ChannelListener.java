/*
 * Declares view callbacks for clearing channels and for showing followed labels or match channels.
 */
package com.fentedex.news.adapter;

import app.model.event.FollowLabelEvent;
import app.model.event.MatchEvent;

public interface ChannelListener extends AdapterPresenter {

    void clearChannels();

    void showFollowed(FollowLabelEvent event);

    void showChannels(MatchEvent event);
}
