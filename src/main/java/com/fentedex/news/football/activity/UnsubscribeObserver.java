/*
 * RxJava observer for an unsubscribe request that drives a SubscribeButton. It falls back to the
 * subscribed state when the request fails or returns a bizCode other than 10000.
 */
package com.fentedex.news.football.activity;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.SubscribeResult;
import com.fentedex.news.football.widget.SubscribeButton;

import io.reactivex.Observer;

public final class UnsubscribeObserver implements Observer<BaseResponse<SubscribeResult>> {

    public final SubscribeButton button;
    public final Match match;

    public UnsubscribeObserver(SubscribeButton subscribeButton, Match match2) {
        this.button = subscribeButton;
        this.match = match2;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th2) {
        this.button.setSubscribe(true);
    }

    @Override
    public final void onNext(BaseResponse<SubscribeResult> baseResponse) {
        if (baseResponse.bizCode == 10000) {
            // On success the button follows the server's isSubscribe value rather than assuming
            // false, while the broadcast always reports false. data must be non-null here.
            boolean isSubscribe = baseResponse.data.isSubscribe();
            SubscribeButton.brocastSubcribe(false, this.match);
            this.button.setSubscribe(isSubscribe);
            return;
        }
        this.button.setSubscribe(true);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        this.button.showLoading();
    }
}
