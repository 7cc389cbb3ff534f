/*
 * Filters articles in a reactive stream. An article passes when showAll is set, when its type is
 * -4, or when the data source's articleBuffer does not already hold it, so repeats are dropped
 * unless everything is requested.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;

public final class ArticleFilterPredicate implements io.reactivex.functions.Predicate {

    public final ArticleDataSource adapter;
    public final boolean showAll;

    @Override
    public final boolean test(Object obj) {
        ListArticle article = (ListArticle)obj;
        this.adapter.getClass();
        return this.showAll ||
                article.getType() == -4 ||
                !this.adapter.articleBuffer.contains(article);
    }

    public ArticleFilterPredicate(
            ArticleDataSource articleDataSource,
            boolean z10
    ) {
        this.adapter = articleDataSource;
        this.showAll = z10;
    }
}
