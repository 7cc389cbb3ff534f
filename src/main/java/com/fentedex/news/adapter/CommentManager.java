/*
 * Never instantiated, because its only constructor is private. Action declares no methods and
 * serves only as a marker type.
 */
package com.fentedex.news.adapter;

/** Comment changes that a list's data source applies to its articles (ArticleDataView). */
public final class CommentManager {
    private CommentManager() {
    }

    /** One change to the comments of an article. */
    public interface Action {
    }
}
