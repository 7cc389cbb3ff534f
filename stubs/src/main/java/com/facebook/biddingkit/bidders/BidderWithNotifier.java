// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.bidders;

public interface BidderWithNotifier {
    void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
