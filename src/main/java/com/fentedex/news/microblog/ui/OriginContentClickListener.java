/*
 * Opens the detail screen for the content a microblog reposts: a click passes the article's origin
 * content and the fragment's activity to the article navigator, with null as the third argument.
 */
package com.fentedex.news.microblog.ui;

import android.view.View;

import com.fentedex.news.adapter.ArticleNavigator;
import com.fentedex.news.data.ListArticle;

public final class OriginContentClickListener implements View.OnClickListener {

    public final MicroBlogDetailFragment fragment;
    public final ListArticle article;

    public OriginContentClickListener(MicroBlogDetailFragment fragment, ListArticle article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        ArticleNavigator.openArticleDetail(fragment.getActivity(), article.originContent, null);
    }
}
