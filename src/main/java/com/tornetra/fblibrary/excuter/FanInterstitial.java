/*
 * Wraps an Audience Network interstitial in the shared BaseInterstitial lifecycle.
 * initInterstitial creates the SDK ad and a listener that forwards close, error, load and click
 * events to the inherited callbacks. onInterstitialStartLoad then posts the request to
 * PltatformUtil.handler, attaching a one-time bid payload from the Network when one is set.
 * isLoaded, isExpired and the show call all read the same interstitialAd field. destroyAd releases
 * and clears that field, so initInterstitial must run again before another load.
 */
package com.tornetra.fblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;

public class FanInterstitial extends BaseInterstitial {

    public InterstitialAd interstitialAd;
    public InterstitialAdListener listener;

    public FanInterstitial(Context context, Network network) {
        super(context, network);
        Logger2.getInstance().log(3, "FanInterstitial", "placemen id:=" + mNetwork.codeSeatId);
    }

    @Override
    public final boolean supportTimer() {
        return true;
    }

    @Override
    public boolean isSupportRtBidding() {
        return true;
    }

    @Override
    public final void initInterstitial() {
        // Creates the ad only when none exists and the context is still alive; otherwise the
        // existing ad and listener are kept.
        if (interstitialAd == null && mContext != null && mContext.get() != null) {
            interstitialAd = new InterstitialAd(mContext.get().getApplicationContext(), mNetwork.codeSeatId);
            listener = new InterstitialAdListener() {

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                    Logger2.getInstance().log(3, "FanInterstitial", "interstitial close");
                    adClosed();
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    Logger2.getInstance().log(5, "FanInterstitial", "interstitial is error, error code is " +
                            adError.getErrorCode() + ", error msg is " + adError.getErrorMessage());
                    TAdErrorCode tAdErrorCode = new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage());
                    // The SDK error code and message pass straight into the shared error type.
                    adFailedToLoad(tAdErrorCode);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    Logger2.getInstance().log(3, "FanInterstitial", "interstitial is Loaded");
                    adLoaded();
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    Logger2.getInstance().log(3, "FanInterstitial", "interstitial is click");
                    adClicked();
                }

                // Impressions and display events are not reported to the base class; display is
                // only logged.
                @Override
                public final void onLoggingImpression(Ad ad) {
                }

                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                    Logger2.getInstance().log(3, "FanInterstitial", "interstitial ad show");
                }
            };
        }
    }


    @Override
    public boolean isLoaded() {
        // True only when an ad object exists and the SDK reports a finished load on it.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public final void onInterstitialShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isExpired() {
        if (interstitialAd != null) {
            // The ad counts as expired when either the SDK marks it invalidated or the base
            // class's own expiry check says so.
            return interstitialAd.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    public final void onInterstitialStartLoad() {
        // The request is skipped when the current ad has already finished loading, so a repeated
        // start does not replace it.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    // Anything thrown while building or starting the request is caught inside the
                    // posted task.
                    try {
                        String bidPayload = null;
                        if (mNetwork.getBidInfo() != null) {
                            bidPayload = mNetwork.getBidInfo().getPayload();
                        }
                        if (TextUtils.isEmpty(bidPayload)) {
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
                        } else {
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).withBid(mNetwork.getBidInfo().getPayload()).build());
                            // Bid info is single-use: clearing it makes the next load a plain
                            // request unless new bid info is set first.
                            mNetwork.setBidInfo(null);
                        }
                    } catch (Throwable e) {
                    }

                }
            });
        }
    }

    @Override
    public void loadAd() {
        if (null != mContext && mContext.get() != null) {
            // Loading is skipped once the context has been collected.
            super.loadAd();
            Logger2.getInstance().log(3, "FanInterstitial", "fan Interstitial load mPlacementId:" + mNetwork.codeSeatId);
        }
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first; then the SDK ad is destroyed and the field is cleared so
        // initInterstitial can build a new one.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            Logger2.getInstance().log(3, "FanInterstitial", "interstitial destroy");
        }
    }
}
