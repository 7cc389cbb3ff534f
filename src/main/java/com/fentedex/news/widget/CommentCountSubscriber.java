/*
 * Consumer that applies like-state events to one CommentBottomView's like button.
 */
package com.fentedex.news.widget;

import android.text.TextUtils;

import app.model.event.StateEvent;
import io.reactivex.functions.Consumer;

/** Shows the like state that a StateEvent carries for the bottom bar's topic. */
public final class CommentCountSubscriber implements Consumer<Object> {
    public final CommentBottomView view;

    public CommentCountSubscriber(CommentBottomView view) {
        this.view = view;
    }

    @Override
    public void accept(Object result) {
        // The cast assumes only StateEvent objects reach this consumer.
        StateEvent event = (StateEvent) result;
        // An event applies only when its message equals the bar's topicId; with no topicId set,
        // every event is ignored.
        if (!TextUtils.isEmpty(view.topicId) && TextUtils.equals(event.message, view.topicId)) {
            view.likeButton.setLiked(event.visible);
        }
    }
}
