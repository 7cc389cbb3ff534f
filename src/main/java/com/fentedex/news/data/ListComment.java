/*
 * Wraps a Comment as a feed item with a fixed type, taking its id from the comment when one is
 * set.
 */
package com.fentedex.news.data;

public class ListComment extends BaseData {
    public Comment comment;

    @Override
    public int getType() {
        return -19;
    }

    @Override
    public String getId() {
        if (comment != null) {
            return comment.commentId;
        }
        return super.getId();
    }
}
