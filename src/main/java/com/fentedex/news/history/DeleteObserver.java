/*
 * Handles the result of the history delete started by HistoryFragment. On success it shows a toast
 * with the count, clears the selection and reloads the list. On error it only shows a toast and
 * leaves the selection and the list as they were.
 */
package com.fentedex.news.history;

import com.fentedex.common.BaseApp;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.App;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.DisplayFormatter;

public final class DeleteObserver implements Observer {
    public final HistoryFragment fragment;

    public DeleteObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object o) {
        // The emitted value is cast to Integer for the cnt_delete text, so any other type fails
        // here.
        Integer count = (Integer) o;
        int defaultValue = App.DEFAULT_VALUE;
        String text = DisplayFormatter.getFormattedString(BaseApp.getAppContext(), R.string.cnt_delete, count);
        fragment.getContext();
        ToastFactory.makeNormalToast(0, text).show();
        // Cleared before updateTitle so the delete button drops its count and shows the plain
        // delete label.
        fragment.selectedItems.clear();
        fragment.updateTitle();
        fragment.refresh();
    }

    @Override
    public final void onError(Throwable th) {
        fragment.getContext();
        int defaultValue = App.DEFAULT_VALUE;
        ToastFactory.makeNormalToast(
                        0, BaseApp.getAppContext().getString(R.string.failed_delete))
                .show();
    }

    @Override
    public final void onComplete() {
    }
}
