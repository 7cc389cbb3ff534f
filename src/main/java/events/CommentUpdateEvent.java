/*
 * An immutable bus event that holds the changed Comment by reference, set once.
 */
package events;

import com.fentedex.news.data.Comment;

import event.BaseEvent;

/** Carries a comment whose counts changed. */
public final class CommentUpdateEvent extends BaseEvent {
    public final Comment comment;

    public CommentUpdateEvent(Comment comment) {
        this.comment = comment;
    }
}
