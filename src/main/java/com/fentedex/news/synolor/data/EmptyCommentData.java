/*
 * A row marker for the feed: its type is a fixed constant, and listArticle is a public field that
 * nothing in this class sets.
 */
package com.fentedex.news.synolor.data;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;

/**
 * The row shown in place of comments when there are none yet.
 */
public class EmptyCommentData extends BaseData {
    /** The article that has no comments yet; a comment written from this row goes to it. */
    public ListArticle listArticle;

    /** The feed adapter's empty-comment type (ArticleListAdapter, -20). */
    @Override
    public int getType() {
        return -20;
    }
}
