/*
 * Handles a boolean server reply for MoreDialogFragment: a success shows a success toast and
 * closes the dialog, while any other reply or a transport error shows a failure toast.
 */
package com.fentedex.news.detailmore;

import com.fentedex.common.data.BaseResponse;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class MoreDialogObserver implements Observer<BaseResponse<Boolean>> {

    public final MoreDialogFragment fragment;

    public MoreDialogObserver(MoreDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<Boolean> r) {
        // Both conditions are required, so bizCode 10000 with data false still counts as a
        // failure.
        if (r.bizCode == 10000 && r.data) {
            ToastUtils.showResToast(R.string.succeeded);
            fragment.closeDialog();
        } else {
            // Reuses onError with no throwable so rejected replies and transport errors share one
            // failure toast.
            onError(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showResToast(R.string.Failed);
    }

    @Override
    public void onComplete() {

    }
}
