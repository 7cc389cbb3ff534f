/*
 * Collects downloaded bitmaps by URL into a map that several collectors share, and hands that map
 * to the completion listener once the shared countdown reaches zero.
 */
package com.transsion.push.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BitmapCollector implements ResultCallback {
    public final HashMap bitmaps;
    public final AtomicInteger pendingCount;
    public final ProgressListener completion;

    @Override
    public final void onResult(Bitmap bitmap, String url) {
        // A failed image can arrive as a null bitmap; it is still stored and still counts down.
        bitmaps.put(url, bitmap);
        // Notify once every pending image has reported back
        if (pendingCount.decrementAndGet() == 0) {
            completion.handlePendingComplete(bitmaps);
        }
    }

    public BitmapCollector(HashMap hashMap, AtomicInteger atomicInteger, ProgressListener completion) {
        this.bitmaps = hashMap;
        this.pendingCount = atomicInteger;
        this.completion = completion;
    }
}
