// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): reports the
// SDK's caught exceptions to the log.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class zzu {
    private static final zzu INSTANCE = new zzu();

    public static zzu zzo() {
        return INSTANCE;
    }

    public void i(String where, Throwable t) {
        Log.w("Ads", where, t);
    }
}
