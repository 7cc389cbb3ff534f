// Stand-in for the Facebook Bidding Kit (not served): no auction is reached, so every bid request
// ends in handleBidResponseFailure.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookBidder {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat format;
        private final String bidToken;
        private boolean testMode;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.bidToken = bidToken;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /** The bidder answers off the calling thread, as a network request would. */
        public BidderWithNotifier buildWithNotifier() {
            // Every request fails with this reason, whereas the Bidding Kit asks its auction
            // server for a bid. The appId, format and testMode are kept but never read.
            final String reason = bidToken == null ? "no bidder token" : "no bid for " + placementId;
            return new BidderWithNotifier() {
                @Override
                public void retrieveBidWithNotificationCompleted(final BidResponseCallback callback) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.handleBidResponseFailure(reason);
                        }
                    });
                }
            };
        }
    }
}
