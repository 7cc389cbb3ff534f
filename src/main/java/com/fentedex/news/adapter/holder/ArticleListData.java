/*
 * List item data holding a batch of articles and a hasMore flag, with getType returning the fixed
 * code -6.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;

import java.util.List;

public final class ArticleListData extends BaseData {
    public List<ListArticle> articles;
    public boolean hasMore;

    @Override
    public int getType() {
        return -6;
    }
}
