// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** There is no ad network to reach, so there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
