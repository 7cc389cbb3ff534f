/*
 * Mutable holder whose only state is the article, which is null until it is set.
 */
package com.fentedex.news.newsdetail;

import com.fentedex.news.data.ListArticle;

/**
 * The share-and-like row of a detail page, for its article.
 */
public class ShareBean {
    public ListArticle article;
}
