package com.transsion.push.utils;

import android.graphics.Bitmap;

/**
 * Receives one image download's result: the bitmap, or null when it failed.
 */
public interface ResultCallback {
    void onResult(Bitmap bitmap, String url);
}
