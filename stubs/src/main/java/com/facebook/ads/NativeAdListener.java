// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
