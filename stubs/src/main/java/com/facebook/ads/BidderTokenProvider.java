// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    /** No bidding service is reached, so there is no token to give. */
    public static String getBidderToken(Context context) {
        return null;
    }
}
