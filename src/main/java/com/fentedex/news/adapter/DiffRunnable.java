/*
 * Any kind other than 0 does nothing. The diff is worked out elsewhere, and this runnable only
 * applies it to the presenter's adapter. The adapter's data must already hold the new list when
 * the insert, remove, move and change notifications are dispatched.
 */
package com.fentedex.news.adapter;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Runs a list update on the main thread; kind 0 hands a computed diff to the presenter's adapter.
 */
public final class DiffRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final Object data;

    public DiffRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((DiffUtil.DiffResult) data).dispatchUpdatesTo(((BaseNewsListPresenter<?>) target).adapter);
        }
    }
}
