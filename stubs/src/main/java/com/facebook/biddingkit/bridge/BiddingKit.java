// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    private static String config;
    private static boolean debugBuild;

    /** Keeps the auction configuration (JSON); there is no auction server to send it to. */
    public static void init(Context context, String configJson) {
        config = configJson;
    }

    public static void setDebugBuild(boolean isDebugBuild) {
        debugBuild = isDebugBuild;
    }
}
