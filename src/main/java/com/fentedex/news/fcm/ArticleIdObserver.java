/*
 * Refreshes the app-wide current article when a response for it arrives. If it is also the article
 * this observer was created for, it chains a second request for that article's dynamic content,
 * which DynamicArticleObserver merges in. Both observers share AppUtils.currentArticle. Empty
 * responses, responses for other articles, errors and completion are ignored.
 */
package com.fentedex.news.fcm;

import android.text.TextUtils;

import app.history.AppUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ArticleIdObserver implements Observer<BaseResponse<ListArticle>> {

    /**
     * Id compared with the merged current article to decide whether the dynamic-content request is
     * sent.
     */
    public final String articleId;

    public ArticleIdObserver(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<ListArticle> t) {
        final ListArticle listArticle = t.data;
        if (listArticle == null) {
            return;
        }
        // Only a response whose id matches the current article is merged; with no current article
        // nothing happens.
        if (AppUtils.currentArticle != null && TextUtils.equals(AppUtils.currentArticle.id, listArticle.id)) {
            // The incoming showStyle is saved before merging so a non-zero value wins over the
            // merge result, e.g. incoming 2 overrides, while incoming 0 keeps whatever the merge
            // produced.
            int preShowStyle = listArticle.showStyle;
            AppUtils.currentArticle = ListArticle.mergeStaticDynamic(listArticle, AppUtils.currentArticle);
            //Update showStyle
            if (preShowStyle != 0) {
                AppUtils.currentArticle.showStyle = preShowStyle;
            }

            int nextStyle = AppUtils.currentArticle.showStyle;
            String nextId = AppUtils.currentArticle.id;

            if (TextUtils.equals(articleId, nextId)) {
                // The dynamic request goes through RxSchedulingHelpers.ioToMain and its result is
                // handled by DynamicArticleObserver; the subscription is not kept here.
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.createService(ApiService.class)
                        .getContentDynamic(articleId))
                        .subscribe(new DynamicArticleObserver());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
