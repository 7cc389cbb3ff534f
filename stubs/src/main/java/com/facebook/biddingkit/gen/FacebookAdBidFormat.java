// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90, BANNER_HEIGHT_250, INTERSTITIAL, NATIVE, NATIVE_BANNER, REWARDED_VIDEO
}
