/*
 * Keeps the push detail's comment bar in step with the article LiveData. On the first load it also
 * switches the page to its web content. A null value is ignored, so the bar keeps what it last
 * showed.
 */
package com.fentedex.news.fragment;

import androidx.lifecycle.Observer;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity;

/**
 * Binds the push detail's bottom comment bar to the article each time it is loaded or updated
 * (counts, like state): kind 1 the loaded article, kind 2 its updated counts.
 */
public final class ArticleObserver implements Observer<ListArticle> {
    public final PushNewsDetailActivity activity;
    public final int kind;

    public ArticleObserver(PushNewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(ListArticle article) {
        if (article != null) {
            activity.pushBinding.bottomCommentView.setData(article, "refer_article_detail", activity.getCommentActionListener());
            // The loaded article (kind 1) brings its web page up once its url is known.
            if (kind == 1 && !activity.isOriginalMode() && activity.getViewModel().getUrl() != null) {
                activity.refreshContentMode();
            }
        }
    }
}
