/*
 * Applies like-state events from the event bus to the NewsDetailShareLikeRegionView held by the
 * given observer, adjusting its local like count before handing topic id, count and the event's
 * visible flag to updateLikeState.
 */
package com.fentedex.news.widget.base;

import android.text.TextUtils;

import app.model.event.StateEvent;

import io.reactivex.functions.Consumer;

public final class NewsLikeConsumer implements Consumer<StateEvent> {
    public final NewsDetailLifecycleObserver listener;

    public NewsLikeConsumer(NewsDetailLifecycleObserver newsDetailLifecycleObserver) {
        this.listener = newsDetailLifecycleObserver;
    }

    @Override
    public final void accept(StateEvent stateEvent) {
        String str = stateEvent.message;
        NewsDetailShareLikeRegionView newsDetailShareLikeRegionView = this.listener.view;
        // Events for another topic are dropped, and so is every event while the view has no topic
        // id.
        if (TextUtils.isEmpty(newsDetailShareLikeRegionView.topicId) || !TextUtils.equals(str, newsDetailShareLikeRegionView.topicId)) {
            return;
        }
        boolean enabled = stateEvent.enabled;
        boolean visible = stateEvent.visible;
        // The count changes only when enabled is false, and it is compared against the old like
        // flag: likeCount 5 with like false and visible true gives 6; like true with visible false
        // gives 4; an event repeating the current state leaves it as is.
        if (!enabled) {
            if (visible && !newsDetailShareLikeRegionView.like) {
                newsDetailShareLikeRegionView.likeCount++;
            } else if (!visible && newsDetailShareLikeRegionView.like) {
                newsDetailShareLikeRegionView.likeCount--;
            }
        }
        newsDetailShareLikeRegionView.updateLikeState(newsDetailShareLikeRegionView.topicId, newsDetailShareLikeRegionView.likeCount, visible);
    }
}
