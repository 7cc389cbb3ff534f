/*
 * Runs one Facebook Bidding Kit real-time bid for a single Network entry and reports the result to
 * mQueryPriceListener. The network's ad type picks the bid format. For banners, bannerSize must be
 * set through setBannerSize before queryPrice is called. The bidder is built with the bidder token
 * held in ComConstants.fbBidToken. A response writes the price and a BidWithNotify wrapper onto
 * the network, sends tracking bundles, and reports success or failure through
 * Preconditions.execute. BidWithNotify later forwards win and loss notices to the SDK, moving them
 * to TaskPool when they are called on the main looper.
 */
package com.tornetra.fblibrary.excuter.bidding;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.facebook.ads.AdSettings;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBidWithNotify;
import com.tornetra.common.interfacz.QueryPriceListener;
import com.transsion.core.pool.TaskPool;

import java.util.ArrayList;
import java.util.List;

/**
 * @describeï¼š fan bidding
 */
public final class FanBidding extends BaseQueryPrice {

    /**
     * Banner height selector read only for ad type 2: 0 gives height 50, 1 or 3 gives 90, and 2
     * gives 250.
     */
    public int bannerSize;
    /**
     * Written by inquiryRequest when the bid starts and read by inquiryRespond to compute the
     * round-trip time.
     */
    public long requestTime;

    @Override
    public void queryPrice(Context context, Network network) {
        if (network == null) {
            return;
        }
        // The flag read from AdSettings is written back and also passed to the bidder builder, so
        // the bid request and the ad SDK run in the same mode.
        final boolean isTestMode = AdSettings.isTestMode(context);
        Logger2.getInstance().log(5, "FanBidding", "*----> start fan real time bidding...,is test mode:" + isTestMode);
        AdSettings.setTestMode(isTestMode);
        FacebookAdBidFormat facebookAdBidFormat = null;
        // Ad type codes handled here are 1 native, 2 banner, 3 interstitial, 5 rewarded video and
        // 10 native banner.
        switch (network.getAdt()) {
            case 1:
                facebookAdBidFormat = FacebookAdBidFormat.NATIVE;
                break;
            case 2:
                if (bannerSize == 0) {
                    facebookAdBidFormat = FacebookAdBidFormat.BANNER_HEIGHT_50;
                } else if (bannerSize == 3 || bannerSize == 1) {
                    facebookAdBidFormat = FacebookAdBidFormat.BANNER_HEIGHT_90;
                } else if (bannerSize == 2) {
                    facebookAdBidFormat = FacebookAdBidFormat.BANNER_HEIGHT_250;
                }
                break;
            case 3:
                facebookAdBidFormat = FacebookAdBidFormat.INTERSTITIAL;
                break;
            case 5:
                facebookAdBidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
                break;
            case 10:
                facebookAdBidFormat = FacebookAdBidFormat.NATIVE_BANNER;
                break;
            // Any other ad type zeroes the network price and reports failure at once, without
            // making a bid request.
            default:
                network.setPrice(0);
                QueryPriceListener listener = mQueryPriceListener;
                if (listener != null) {
                    listener.onQueryPriceFailed();
                }
                return;
        }

        // Only whether a token exists is logged, never its value.
        Logger2.getInstance().log(3, "FanBidding", "fbtoken is : " + (ComConstants.fbBidToken == null ? "null" : "<hidden>"));
        // The bidder is keyed by application id, placement id (codeSeatId), bid format and token,
        // and is built with a notifier so the auction result can later be reported back.
        final BidderWithNotifier bidderWithNotifier = new FacebookBidder.Builder(network.getApplicationId(), network.getCodeSeatId(), facebookAdBidFormat, ComConstants.fbBidToken).setTestMode(isTestMode).buildWithNotifier();

        // Kept only to log the elapsed time on failure.
        final long startTime = System.currentTimeMillis();
        // The request tracking bundle is sent before the bid starts; building it also stamps
        // requestTime.
        adBiddingTracking(inquiryRequest(startTime));
        bidderWithNotifier.retrieveBidWithNotificationCompleted(new BidResponseCallback() {
            @Override
            public void handleBidResponse(BidWithNotification bidWithNotification) {
                long responseTime = System.currentTimeMillis();
                // A null bid response is neither tracked nor reported to the listener.
                if (bidWithNotification != null && null != network) {
                    double price = bidWithNotification.getPrice();
                    // Error code 0 marks success, so inquiryRespond adds no error_message.
                    adBiddingReturnTracking(inquiryRespond(responseTime, price, 0, null));
                    network.setPrice(price);
                    // The wrapper stays on the network so whoever runs the auction can send win or
                    // loss and read the payload later.
                    network.setBidInfo(new BidWithNotify(bidWithNotification));
                    Logger2.getInstance().log(3, "FanBidding", "*----> fan bidding success ---,price is:" + price + ",id:" + network.codeSeatId);

                    // The listener is read when the callback runs, so a destroy() that comes first
                    // suppresses the report while the network still keeps its price.
                    Preconditions.execute(new Preconditions.Callback() {
                        @Override
                        public void onRun() {
                            if (mQueryPriceListener != null) {
                                List<Network> list = new ArrayList<>();
                                list.add(network);
                                // Success is reported as a one-element list holding this network.
                                mQueryPriceListener.onQueryPriceSuccess(list);
                            }
                        }
                    });
                }
            }

            @Override
            public void handleBidResponseFailure(String errMsg) {
                long responseTime = System.currentTimeMillis();
                Logger2.getInstance().log(3, "FanBidding", "*----> bidding request fail --- :" + errMsg + ",time use:" + (responseTime - startTime));
                if (null == network) {
                    return;
                }
                // Failure is tracked with price 0 and code -1, which adds errMsg; the network's
                // price is left unchanged.
                adBiddingReturnTracking(inquiryRespond(responseTime, 0, -1, errMsg));
                Preconditions.execute(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        if (mQueryPriceListener != null) {
                            mQueryPriceListener.onQueryPriceFailed();
                        }
                    }
                });
            }
        });
    }

    private Bundle inquiryRequest(long startTime) {
        Bundle bundle = new Bundle();
        requestTime = System.currentTimeMillis();
        bundle.putLong("inquiry_request_ts", requestTime); // request time
        return bundle;
    }

    private Bundle inquiryRespond(long responseTime, double price, int code, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putLong("inquiry_return_ts", responseTime); // response time
        bundle.putInt("error_code", code); // error code
        bundle.putDouble("bidding_price", price); // bidding price
        // Example: requestTime 1000 and responseTime 1350 give an inquiry_return_time of 350 ms.
        bundle.putLong("inquiry_return_time", responseTime - requestTime); // -> response time to the request time
        if (code != 0) { // failure
            bundle.putString("error_message", errorMsg); // error msg
        }
        return bundle;
    }

    /**
     * Wraps one bid result. createTime drives expiry, and won stops a loss notice once a win has
     * been recorded.
     */
    public static final class BidWithNotify implements IBidWithNotify {
        public final BidWithNotification bidWithNotification;
        public final long createTime;
        public boolean won = false;

        public BidWithNotify(BidWithNotification bidWithNotification) {
            this.bidWithNotification = bidWithNotification;
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void notifyLoss() {
            // won turns true only after the win call has run, so a loss issued before that point
            // still goes through.
            if (won) {
                return;
            }
            Logger2.getInstance().log(3, "FanBidding", "notify fan bidding failed");
            // On the main looper the SDK notification is handed to TaskPool; on any other thread
            // it is called directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (bidWithNotification != null) {
                            bidWithNotification.notifyLoss();
                        }
                    }
                });
            } else {
                bidWithNotification.notifyLoss();
            }
        }


        @Override
        public void notifyWin() {
            Logger2.getInstance().log(3, "FanBidding", "notify fan bidding win");
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (bidWithNotification != null) {
                            bidWithNotification.notifyWin();
                        }
                        // The flag is set after the SDK win call, on whichever thread made that
                        // call.
                        won = true;
                    }
                });
            } else {
                bidWithNotification.notifyWin();
                won = true;
            }
        }

        @Override
        public String getPayload() {
            return bidWithNotification.getPayload();
        }

        @Override
        public boolean isExpired() {
            // Expired once elapsed time exceeds BID_PRICE_CACHE_TIME. Math.abs also counts a clock
            // moved backward by the same amount as elapsed time.
            return Math.abs(System.currentTimeMillis() - createTime) > ComConstants.BID_PRICE_CACHE_TIME;
        }
    }

    @Override
    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }

    @Override
    public void destroy() {
        // Later bid callbacks still update the network but notify nobody.
        this.mQueryPriceListener = null;
    }
}
