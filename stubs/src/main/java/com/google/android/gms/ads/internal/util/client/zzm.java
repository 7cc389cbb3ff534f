// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): the SDK's
// debug log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    private zzm() {
    }

    public static void zze(String message) {
        Log.d("Ads", message);
    }
}
