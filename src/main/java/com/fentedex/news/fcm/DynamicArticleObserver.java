/*
 * Merges freshly fetched dynamic fields into AppUtils.currentArticle and posts DefaultEvent(0) on
 * RxEventBus so listeners can refresh. It handles the request that ArticleIdObserver sends.
 */
package com.fentedex.news.fcm;

import android.text.TextUtils;

import app.history.AppUtils;
import app.model.event.DefaultEvent;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.ListArticle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DynamicArticleObserver implements Observer<BaseResponse<ListArticle>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<ListArticle> t) {
        if (t.data != null && AppUtils.currentArticle != null && TextUtils.equals(AppUtils.currentArticle.id, t.data.id)) {
            // The current article is passed first and the response second, the reverse of the
            // order ArticleIdObserver uses.
            AppUtils.currentArticle = ListArticle.mergeStaticDynamic(AppUtils.currentArticle, t.data);
            int showStyle = AppUtils.currentArticle.showStyle;
            // The event is posted only after a matching merge; a response for another article
            // posts nothing.
            RxEventBus.Holder.INSTANCE.post(new DefaultEvent(0));

        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors post the same event, so listeners are told to refresh even when the fetch fails.
        RxEventBus.Holder.INSTANCE.post(new DefaultEvent(0));
    }

    @Override
    public void onComplete() {
    }
}
