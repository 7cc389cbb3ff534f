package app.model.event;

import com.fentedex.news.data.Comment;

import event.BaseEvent;

public final class CommentHolder extends BaseEvent {
    public final Comment comment;
    /** The result code of the comment request; 100 means it was posted. */
    public int errorCode;

    public CommentHolder(Comment comment) {
        this.comment = comment;
    }
}
