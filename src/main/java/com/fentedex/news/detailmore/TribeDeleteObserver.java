/*
 * Reacts to a tribe deletion reply for MoreDialogFragment. A bizCode of 10000 with data true posts
 * a UrlEvent carrying the content id on the event bus, shows a deletion toast and closes the
 * dialog. Data false shows the server's message, or a fallback text when that message is empty.
 * Any other bizCode and any error show nothing.
 */
package com.fentedex.news.detailmore;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.galviza.news.more.ke.R;

import app.model.event.UrlEvent;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class TribeDeleteObserver implements Observer<BaseResponse<Boolean>> {

    public final MoreDialogFragment fragment;

    public TribeDeleteObserver(MoreDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<Boolean> r) {
        if (r.bizCode == 10000) {
            if (r.data) {
                RxEventBus.Holder.INSTANCE.post(new UrlEvent(fragment.contentId));
                ToastFactory.makeNormalToast(Toast.LENGTH_LONG, BaseApp.getAppContext()
                        .getString(R.string.tribe_delete))
                        .show();
                fragment.closeDialog();
            } else {
                // TextUtils.isEmpty covers both null and "", so either one falls back to the
                // delete_failed string.
                ToastFactory.makeNormalToast(Toast.LENGTH_LONG, TextUtils.isEmpty(r.message) ?
                        BaseApp.getAppContext().getString(R.string.delete_failed) : r.message).show();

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
