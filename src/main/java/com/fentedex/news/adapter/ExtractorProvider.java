/*
 * apply only casts, so a stream element that is not a ListArticle fails at that step. test keeps
 * an article only when both id and title are non-empty. TextUtils.isEmpty counts null as empty.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Keeps articles that can be shown on their own: as a map step it passes the article on, as a
 * filter it lets through only articles with an id and a title.
 */
public final class ExtractorProvider implements Function<Object, Object>, Predicate<Object> {
    @Override
    public Object apply(Object article) {
        return (ListArticle) article;
    }

    @Override
    public boolean test(Object o) {
        ListArticle article = (ListArticle) o;
        return !TextUtils.isEmpty(article.id) && !TextUtils.isEmpty(article.title);
    }
}
