// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): writes an
// error message to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class eo1 {
    private eo1() {
    }

    public static void e(String message) {
        Log.e("Ads", message);
    }
}
