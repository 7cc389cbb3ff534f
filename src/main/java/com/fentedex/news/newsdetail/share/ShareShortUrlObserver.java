/*
 * Receives the short-URL response and stores its data in the dialog's shortUrl only when bizCode
 * is 10000. Other codes, errors and completion leave shortUrl unchanged, so the share paths keep
 * falling back to the long share text.
 */
package com.fentedex.news.newsdetail.share;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ShareShortUrlObserver implements Observer<BaseResponse<String>> {

    public final ShareDialogFragment fragment;

    public ShareShortUrlObserver(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onNext(BaseResponse<String> stringBaseResponse) {
        if (stringBaseResponse.bizCode == 10000) {
            String result = stringBaseResponse.data;
            fragment.shortUrl = result;
        }
    }

    @Override
    public final void onError(Throwable throwable) {

    }

    @Override
    public final void onComplete() {

    }
}
