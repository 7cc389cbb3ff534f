/*
 * Adapts a Facebook Audience Network banner to the shared BaseBanner lifecycle. getBanner lazily
 * builds the AdView and its FanBannerListener for the configured size code. onBannerLoad then
 * posts the ad request to PltatformUtil.handler, attaching a one-time bid payload from the Network
 * when one is present. The listener reports results back through the inherited banner callbacks.
 * The adView field is shared by these methods: onBannerLoad and showBanner do nothing until
 * getBanner has created it, and onBannerDestroy clears it so a later getBanner builds a new one.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;

import java.lang.ref.WeakReference;

public class FanBanner extends BaseBanner {

    public AdView adView;
    public FanBannerListener listener;

    public final int bannerSize;
    public AdSize adSize;

    public FanBanner(Context context, Network network, int bannerSize) {
        super(context, network);
        // The context is held weakly so the banner does not keep it alive; every SDK call first
        // checks that it is still present.
        mContext = new WeakReference<>(context);
        this.bannerSize = bannerSize;
        Logger2.getInstance().log(3, "FanBanner", "placemen id:=" + mNetwork.codeSeatId + ",bannerSize:=" + bannerSize);
    }

    @Override
    public boolean isSupportRtBidding() {
        return true;
    }

    @Override
    public final boolean supportTimer() {
        return true;
    }

    @Override
    public final View getBanner() {
        // The view is built only once, and repeated calls return the same AdView until
        // onBannerDestroy clears it; with no live context and no view yet, null is returned.
        if (adView == null && mContext != null && mContext.get() != null) {
            // Unknown sizes keep the previously chosen ad size
            switch (bannerSize) {
                // Size codes: 0 gives a 50-high banner, 1 and 3 both give a 90-high banner, and 2
                // gives a 250-high rectangle; any other code on a fresh object leaves adSize at
                // its default of null.
                case 0:
                    adSize = AdSize.BANNER_HEIGHT_50;
                    break;
                case 1:
                    adSize = AdSize.BANNER_HEIGHT_90;
                    break;
                case 2:
                    adSize = AdSize.RECTANGLE_HEIGHT_250;
                    break;
                case 3:
                    adSize = AdSize.BANNER_HEIGHT_90;
                    break;
            }
            // Built with the application context and the placement id taken from codeSeatId.
            adView = new AdView(mContext.get().getApplicationContext(), mNetwork.codeSeatId, adSize);
            // The listener is created together with the view, so onBannerLoad always has one to
            // attach whenever adView exists.
            listener = new FanBannerListener(this);
        }
        return adView;
    }

    @Override
    public final void onBannerLoad() {
        if (null != adView) {
            // The request is posted to the shared handler rather than run on the caller's thread.
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    // Anything thrown while building or starting the request is caught inside the
                    // task, so it does not escape onto the handler's thread.
                    try {
                        String bidPayload = null;
                        if (mNetwork.getBidInfo() != null) {
                            bidPayload = mNetwork.getBidInfo().getPayload();
                        }

                        // An absent or empty payload gives a plain request; otherwise the bid
                        // payload is attached to the load config.
                        if (TextUtils.isEmpty(bidPayload)) {
                            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
                        } else {
                            Logger2.getInstance().log(3, "FanBanner", "load banner with bid info");
                            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).withBid(mNetwork.getBidInfo().getPayload()).build());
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
    public final void showBanner() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isExpired() {
        if (adView != null) {
            // The ad counts as expired when either the SDK marks it invalidated or the base
            // class's own expiry check says so.
            return adView.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    public final void onBannerDestroy() {
        if (adView != null) {
            adView.destroy();
            // Clearing the field lets a later getBanner call create a fresh view.
            adView = null;
            Logger2.getInstance().log(3, "FanBanner", "fan banner destroy");
        }
    }

    @Override
    public void loadAd() {
        // Loading is skipped entirely once the context has been collected.
        if (null != mContext && mContext.get() != null) {
            super.loadAd();
            Logger2.getInstance().log(3, "FanBanner", "fan banner load mPlacementId:" + mNetwork.codeSeatId);
        }

    }
}
