// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.BidWithNotification;

public interface BidResponseCallback {
    void handleBidResponse(BidWithNotification bid);

    void handleBidResponseFailure(String errorMessage);
}
