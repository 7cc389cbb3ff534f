/*
 * Sets up Facebook Bidding Kit and Audience Network for the ad layer and tells the caller which
 * Fan classes handle each ad format. init configures BiddingKit synchronously with an auction
 * timeout. It then initializes Audience Network on a TaskPool thread and stores the bidder token
 * in ComConstants.fbBidToken, where FanBidding reads it when it builds its bidder. The getters
 * only return class objects, and splash has none.
 */
package com.tornetra.fblibrary.excuter.check;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.fblibrary.excuter.FanBanner;
import com.tornetra.fblibrary.excuter.FanInterstitial;
import com.tornetra.fblibrary.excuter.FanNative;
import com.tornetra.fblibrary.excuter.FanVideo;
import com.tornetra.fblibrary.excuter.bidding.FanBidding;
import com.tornetra.fblibrary.excuter.holder.NativeAdViewHolder;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.transsion.core.pool.TaskPool;

import org.json.JSONObject;

public class ExistsCheck implements IBaseAdSummary {


    @Override
    public void init(@NonNull final Context context, AdSourceConfig config) {
        try {
            Logger2.getInstance().log(3, "sdk_init", "initFbBiddingSdk");
            // Builds the config {"auction":{"timeout_ms":2000}}, which caps the auction at 2000
            // ms.
            JSONObject biddingKitConfigJson = new JSONObject();
            JSONObject auctionConfigJson = new JSONObject();
            auctionConfigJson.put("timeout_ms", 2000);
            biddingKitConfigJson.put("auction", auctionConfigJson);
            // BiddingKit receives the application context, not the context passed in.
            BiddingKit.init(context.getApplicationContext(), biddingKitConfigJson.toString());
            BiddingKit.setDebugBuild(config.isDebug);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.getInstance().error("sdk_init", Log.getStackTraceString(e));
        }

        // The token fetch runs off the calling thread. Until it finishes, fbBidToken keeps its
        // previous value, so a bid started earlier is built with that value.
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AudienceNetworkAds.initialize(context);
                    ComConstants.fbBidToken = BidderTokenProvider.getBidderToken(context);
                    Logger2.getInstance().log(3, "sdk_init", "ExistsCheck -fb-> get fbtoken success!!!");
                    // Test mode is switched on only after Audience Network has initialized and the
                    // token has been fetched.
                    if (null != config && config.testDevice) {
                        AdSettings.setTestMode(true);
                    }
                } catch (Throwable e) {
                    Logger2.getInstance().error("sdk_init", Log.getStackTraceString(e));
                }
            }
        });
        // Test device registration runs on the calling thread, without waiting for the background
        // initialization.
        if (config.testDevice) {
            PltatformUtil.addTestDevice(context);
        }
        // Copies the shared handler from AdSourceConfig so PltatformUtil can use it.
        PltatformUtil.handler = AdSourceConfig.handler;
    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return FanBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return FanInterstitial.class;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        // Null means this source provides no splash ad.
        return null;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return FanNative.class;
    }

    @Override
    public Class<? extends BaseVideo> getVideoClass() {
        return FanVideo.class;
    }


    @Override
    public Class getQueryPriceClass() {
        // The price-query implementation is FanBidding, the bidder that uses the token fetched in
        // init.
        return FanBidding.class;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

}
