/*
 * Event-bus consumer that copies a post's comment count into the bar's topic and its label. It
 * ignores events for other topics, and events that arrive while the bar has no topic bound.
 */
package com.fentedex.news.widget;

import android.text.TextUtils;

import app.model.event.MatchPostHolder;
import io.reactivex.functions.Consumer;

/** Shows the comment count that a MatchPostHolder carries (its position field) for the topic. */
public final class RepostSubscriber implements Consumer<Object> {
    public final CommentBottomView view;

    public RepostSubscriber(CommentBottomView view) {
        this.view = view;
    }

    @Override
    public void accept(Object result) {
        // Only MatchPostHolder events may reach it; any other type throws ClassCastException.
        MatchPostHolder holder = (MatchPostHolder) result;
        if (view.circle != null && TextUtils.equals(holder.postId, view.topicId)) {
            view.circle.setCommentNum(holder.position);
            CommentBottomView.updateCommentCount(view, holder.position);
        }
    }
}
