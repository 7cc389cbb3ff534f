/*
 * List item that wraps one comment so it fits in a ListItemBase list.
 */
package app.comment.model;

import com.fentedex.news.data.Comment;

import app.event.ListItemBase;

public final class CommentAction extends ListItemBase {

    public final Comment comment;

    public CommentAction(Comment comment) {
        this.comment = comment;
    }
}
