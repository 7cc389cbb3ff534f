/*
 * Adapts an Audience Network rewarded video to the shared BaseVideo lifecycle. initVideo creates
 * the ad and a listener that forwards reward, close, error, load, click and impression events to
 * the inherited callbacks. onVideoStartLoad issues the request directly on the calling thread,
 * with a one-time bid payload when one is present. onVideoShow then plays the ad. The
 * rewardedVideoAd field serves as the ready flag: close, error and destroyAd clear it, so isLoaded
 * turns false and initVideo must run again before another load.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

public class FanVideo extends BaseVideo {

    public RewardedVideoAd rewardedVideoAd;
    public RewardedVideoAdListener listener;


    public FanVideo(Context context, Network network) {
        super(context, network);
        Logger2.getInstance().log(3, "video", "FanVideo --> placemen id:=" + (null == network ? "" : network.codeSeatId));
    }

    @Override
    public final void initVideo() {
        if (null != mContext && null != mContext.get()) {
            // The ad is built from the context itself rather than its application context, and
            // each call replaces any existing ad and listener.
            rewardedVideoAd = new RewardedVideoAd(mContext.get(), mNetwork.codeSeatId);
            listener = new RewardedVideoAdListener() {
                @Override
                public final void onRewardedVideoCompleted() {
                    Logger2.getInstance().log(3, "video", "FanVideo --> The user earned the reward.");
                    onReward();
                }

                @Override
                public final void onRewardedVideoClosed() {
                    // Dropping the ad on close means a shown video cannot be shown again; a new
                    // initVideo and load are needed first.
                    rewardedVideoAd = null;
                    Logger2.getInstance().log(3, "video", "FanVideo --> video is adClosed");
                    adClosed();
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    // A null error still clears the ad below but reports no failure to the base
                    // class.
                    if (adError != null) {
                        Logger2.getInstance().log(5, "video", "FanVideo --> ad load failed, error :" + adError.getErrorMessage());
                        //加载失败
                        adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                    }
                    rewardedVideoAd = null;
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    Logger2.getInstance().log(3, "video", "FanVideo --> Video Ad was loaded.");
                    //Loaded
                    adLoaded();
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    Logger2.getInstance().log(3, "video", "FanVideo --> Ad onAdClicked.");
                    //Click
                    adClicked();
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                    Logger2.getInstance().log(3, "video", "FanVideo --> Ad was shown.");
                    //Show
                    adImpression();
                }
            };
        }
    }

    @Override
    public void loadAd() {
        if (null != mContext && mContext.get() != null) {
            super.loadAd();
            Logger2.getInstance().log(3, "video", "fan Interstitial load mPlacementId:" + mNetwork.codeSeatId);
        }
    }

    @Override
    public final void onVideoShow() {
        // Showing is refused once the context is gone, even if an ad object still exists.
        if ((mContext == null) || (null == mContext.get())) {
            Logger2.getInstance().log(5, "video", "FanVideo --> onVideoShow null == mContext.get() || null == mContext");
            return;
        }
        if (rewardedVideoAd != null) {
            Logger2.getInstance().log(3, "video", "FanVideo --> onVideoShow.");
            rewardedVideoAd.show();
        } else {
            Logger2.getInstance().log(5, "video", "FanVideo --> The rewarded ad wasn't ready yet.");
        }
    }


    @Override
    public final void onVideoStartLoad() {
        // initVideo must have run first: without both an ad and a listener nothing is requested,
        // though the log below still runs.
        if (rewardedVideoAd != null && listener != null) {
            String bidPayload = null;
            if (mNetwork.getBidInfo() != null) {
                bidPayload = mNetwork.getBidInfo().getPayload();
            }
            if (!TextUtils.isEmpty(bidPayload)) {
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withBid(mNetwork.getBidInfo().getPayload()).withAdListener(listener).build());
                // Bid info is single-use: clearing it makes the next load a plain request unless
                // new bid info is set first.
                mNetwork.setBidInfo(null);
            } else {
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build());
            }
        }
        if (null != mNetwork) {
            Logger2.getInstance().log(3, "video", "FanVideo --> admob AdmobVideo load mPlacementId:" + mNetwork.codeSeatId);
        }
    }

    @Override
    public void destroyAd() {
        // After base cleanup, both the ad and listener references are dropped, leaving isLoaded
        // false until initVideo runs again.
        super.destroyAd();
        if (rewardedVideoAd != null) {
            rewardedVideoAd = null;
            Logger2.getInstance().log(3, "video", "FanVideo --> destroy");
        }
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public boolean isLoaded() {
        // This reports only that an ad object exists. It is true right after initVideo and false
        // after a close, an error or destroyAd.
        return rewardedVideoAd != null;
    }
}
