// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /**
     * Ignores both arguments, which the real SDK uses to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.answerNoFill(this, config);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    /** There is no loaded ad, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
