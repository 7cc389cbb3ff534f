/*
 * Wraps an HTTP bitmap download so that both success and failure end in one onResult call that
 * carries the request URL, with a null bitmap on failure.
 */
package com.transsion.push.utils;

import android.graphics.Bitmap;

import com.transsion.http.impl.BitmapCallback;

public final class ImageCallbackTask extends BitmapCallback {
    public final ResultCallback callback;
    public final String url;
    public final int retryCount;

    public ImageCallbackTask(int retryCount, BitmapCollector callback, String url) {
        this.url = url;
        this.callback = callback;
        this.retryCount = retryCount;
    }

    @Override
    public void onSuccess(int statusCode, Bitmap bitmap) {
        callback.onResult(bitmap, url);
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
        // The status code and throwable are dropped here, so a null bitmap is the only failure
        // signal the callback gets.
        callback.onResult(null, url);
    }
}
