/*
 * Receives visibility values from an RxJava stream and starts the holder's download for the stored
 * view and label each time a value is true. False values do nothing.
 */
package com.fentedex.news.video.adapter;

import android.view.View;

public final class VisibilityConsumer implements io.reactivex.functions.Consumer {
    public final FullScreenVideoHolder holder;
    public final View view;
    public final String label;

    public VisibilityConsumer(FullScreenVideoHolder holder, View view, String label) {
        this.holder = holder;
        this.view = view;
        this.label = label;
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException for a non-Boolean value, and unboxing throws
        // NullPointerException for null.
        Boolean visible = (Boolean) o;
        if (visible) {
            holder.startDownload(view, label);
        }
    }
}
