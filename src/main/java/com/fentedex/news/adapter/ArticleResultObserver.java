/*
 * Passes one article result, or a failure, to a DataCallback. When two requests race for the same
 * detail, the owner's shared pendingCount decides which single outcome gets through.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicInteger;

public final class ArticleResultObserver implements Observer {

    public final ForYouListAdapter owner;
    public final DataCallback callback;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th2) {
        // With racing on, each error adds 1 and the failure is reported only when the count is
        // exactly 2, which means both requests failed before any success (0→1→2). With a null
        // counter, every error is reported.
        if (this.owner.pendingCount != null) {
            this.owner.pendingCount.getAndIncrement();
            if (this.owner.pendingCount.get() != 2) {
                return;
            }
        }
        this.callback.onFailure(th2);
    }

    @Override
    public final void onNext(Object obj) {
        ListArticle article = (ListArticle)obj;
        if (this.owner.pendingCount != null) {
            // The first article seen while the count is below 2 adds 2, so later articles and
            // errors are ignored. For example, an error followed by a success goes 1→3 and still
            // delivers once.
            if (this.owner.pendingCount.get() < 2) {
                this.owner.pendingCount.getAndAdd(2);
            } else {
                return;
            }
        }
        this.callback.onGetData(article);
    }

    public ArticleResultObserver(ForYouListAdapter forYouListAdapter, DataCallback<ListArticle> articleCallback) {
        this.owner = forYouListAdapter;
        this.callback = articleCallback;
    }
}
