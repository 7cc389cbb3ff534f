package app.model.event;

import com.fentedex.news.data.Comment;

import event.BaseEvent;

public final class CommentHolder extends BaseEvent {
    public final Comment comment;

    public CommentHolder(Comment comment) {
        this.comment = comment;
    }
}
