// Stand-in for the Transsion http SDK (com.transsion.http, not served): a response callback that
// decodes the body as an image.
package com.transsion.http.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends ResponseCallback {
    @Override
    public final void onSuccess(int statusCode, byte[] responseBytes) {
        Bitmap bitmap = responseBytes == null ? null : BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.length);
        if (bitmap == null) {
            onFailure(statusCode, new IllegalArgumentException("not an image"));
        } else {
            onSuccess(statusCode, bitmap);
        }
    }

    @Override
    public final void onFailure(int statusCode, byte[] responseBytes, Throwable throwable) {
        onFailure(statusCode, throwable);
    }

    public abstract void onSuccess(int statusCode, Bitmap bitmap);

    public abstract void onFailure(int statusCode, Throwable throwable);
}
