/*
 * RxJava observer for a subscribe request that drives a SubscribeButton. It shows the loading
 * state on subscription and the subscribed state only when the response carries bizCode 10000,
 * which also broadcasts the change for this match.
 */
package com.fentedex.news.football.activity;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.widget.SubscribeButton;

import io.reactivex.Observer;

public final class SubscribeObserver implements Observer<BaseResponse> {

    public final SubscribeButton button;
    public final Match match;

    public SubscribeObserver(SubscribeButton subscribeButton, Match match2) {
        this.button = subscribeButton;
        this.match = match2;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th2) {
        this.button.setSubscribe(false);
    }

    @Override
    public final void onNext(BaseResponse baseResponse) {
        // Any other bizCode, like an error, leaves the button unsubscribed and broadcasts nothing.
        if (baseResponse.bizCode == 10000) {
            SubscribeButton.brocastSubcribe(true, this.match);
            this.button.setSubscribe(true);
            return;
        }
        this.button.setSubscribe(false);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        this.button.showLoading();
    }
}
