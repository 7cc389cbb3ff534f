/*
 * Event-bus consumer that keeps the comment bar's count in step with comment events. It checks the
 * topic and the timestamp, changes the stored count, records the timestamp and then refreshes the
 * label.
 */
package com.fentedex.news.widget;

import android.text.TextUtils;

import app.model.event.TextState;
import io.reactivex.functions.Consumer;

/**
 * A comment posted (or, with selected, deleted) on the bar's topic moves its comment count by
 * one; the timestamp keeps one event from counting twice.
 */
public final class ShareSubscriber implements Consumer<Object> {
    public final CommentBottomView view;

    public ShareSubscriber(CommentBottomView view) {
        this.view = view;
    }

    @Override
    public void accept(Object result) {
        TextState state = (TextState) result;
        if (view.circle == null || !TextUtils.equals(state.text, view.topicId)
                || state.timestamp == view.circle.getCommentTime()) {
            return;
        }
        int count = view.circle.getCommentNum();
        // Example: a count of 5 becomes 4 for a selected event and 6 otherwise.
        count = state.selected && count > 0 ? count - 1 : count + 1;
        view.circle.setCommentNum(count);
        // Stored after the count, so that a repeat of this same event is dropped by the check
        // above.
        view.circle.setCommentTime(state.timestamp);
        CommentBottomView.updateCommentCount(view, count);
    }
}
