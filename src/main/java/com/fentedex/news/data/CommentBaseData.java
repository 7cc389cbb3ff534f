/*
 * Base of reply-list rows; each subclass returns its row's view type from getType.
 */
package com.fentedex.news.data;

/**
 * A row of a reply list: a reply, or the paging row that loads more after baseCommentId. The type is
 * the row's view type.
 */
public abstract class CommentBaseData {
    public String baseCommentId;

    public abstract int getType();
}
