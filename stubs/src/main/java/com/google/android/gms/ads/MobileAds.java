// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): SDK start-up. It has no mediation adapters to
// start, so initialisation completes at once with none.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * The context is not read, and a null listener makes this return with nothing done, unlike the
     * SDK, which starts up whether or not a listener is given; the status posted here never lists
     * any adapter.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        InitializationStatus status = new InitializationStatus();
        LoadAdError.deliver(() -> listener.onInitializationComplete(status));
    }
}
