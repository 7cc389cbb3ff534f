package com.fentedex.news.synolor.data;

import com.fentedex.news.data.BaseData;

/**
 * The row shown in place of comments when there are none yet.
 */
public class EmptyCommentData extends BaseData {
    /** The feed adapter's empty-comment type (ArticleListAdapter, -20). */
    @Override
    public int getType() {
        return -20;
    }
}
