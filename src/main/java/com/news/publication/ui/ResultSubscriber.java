/*
 * An abstract RxJava Observer that sorts each BaseResponse into onSuccess or onFailed. onSubscribe
 * and onComplete do nothing, so the Disposable is not kept here and completion triggers no
 * callback.
 */
package com.news.publication.ui;

import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API response: a response with biz code 10000 goes to onSuccess, any other
 * response, and an error (as null), to onFailed.
 */
public abstract class ResultSubscriber<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onFailed(@Nullable BaseResponse<T> response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // A null response fails too, so onFailed sees null both here and after an error.
        if (response != null && response.bizCode == 10000) {
            onSuccess(response);
        } else {
            onFailed(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(null);
    }

    @Override
    public void onComplete() {
    }
}
