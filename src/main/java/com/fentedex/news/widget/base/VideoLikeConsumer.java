/*
 * Matches each StateEvent to the video view's topic id, adjusts its like count when enabled is
 * false, then applies the event's visible flag as the new like state and redraws the count.
 */
package com.fentedex.news.widget.base;

import android.text.TextUtils;

import app.model.event.StateEvent;

import io.reactivex.functions.Consumer;

public final class VideoLikeConsumer implements Consumer<StateEvent> {
    public final VideoDetailShareLikeRegionView view;

    public VideoLikeConsumer(VideoDetailShareLikeRegionView videoDetailShareLikeRegionView) {
        this.view = videoDetailShareLikeRegionView;
    }

    @Override
    public final void accept(StateEvent stateEvent) {
        // TextUtils.equals treats two nulls as equal, so while the view has no topic id, an event
        // whose message is null still passes.
        if (TextUtils.equals(stateEvent.message, this.view.topicId)) {
            boolean enabled = stateEvent.enabled;
            boolean visible = stateEvent.visible;
            if (!enabled) {
                if (visible && !this.view.like) {
                    this.view.likeCount++;
                } else if (!visible && this.view.like) {
                    this.view.likeCount--;
                }
            }
            // The count step above reads the old like flag, so it has to run before updateLike
            // replaces it.
            VideoDetailShareLikeRegionView.updateLike(this.view, visible);
            VideoDetailShareLikeRegionView.updateLikeCount(this.view, this.view.likeCount);
        }
    }
}
