/*
 * Forwards match subscription events from an Rx stream to the football tab's presenter.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.adapter.ChannelListener;

import app.model.event.MatchEvent;
import io.reactivex.functions.Consumer;

/**
 * Hands a match subscription change to the football tab's presenter. Kind 1 is the only kind: the
 * target is a FootballTabFragment.
 */
public final class MatchEventConsumer implements Consumer<Object> {
    public final FootballTabFragment fragment;
    public final int kind;

    public MatchEventConsumer(FootballTabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Both casts are unchecked. The presenter must implement ChannelListener and every item must
     * be a MatchEvent, or a ClassCastException reaches the stream.
     */
    @Override
    public void accept(Object result) {
        ((ChannelListener) fragment.presenter).showChannels((MatchEvent) result);
    }
}
