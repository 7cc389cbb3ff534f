// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.gen;

public interface BidWithNotification {
    double getPrice();

    String getPayload();

    void notifyWin();

    void notifyLoss();
}
