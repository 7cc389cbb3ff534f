// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): why an ad did not load. No ad network is reached
// from here, so every request ends in noFill().
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of a request that no ad filled. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }

    /** Runs the callback on the main thread later, as the SDK delivers its results. */
    public static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
