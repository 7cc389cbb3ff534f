// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

/** Loads several native ads at once; with no fill there is never an ad to hand on. */
public class NativeAdsManager {
    /**
     * The body is empty here, whereas the SDK requests the ads.
     */
    public void loadAds() {
    }
}
