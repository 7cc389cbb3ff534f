/*
 * Deferred rebind of a download row. run always casts first to CommonViewHolder and second to
 * DownloadRecord and binds the record, so callers must pass objects of those types.
 */
package com.fentedex.news.adapter;

import app.download.model.DownloadRecord;

import com.fentedex.news.download.common.CommonViewHolder;

/**
 * kind selects the task and how first and second are cast. Kind 1 binds a download row again
 * from its record, so the row shows the record's current state.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ((CommonViewHolder) first).bind((DownloadRecord) second);
    }
}
