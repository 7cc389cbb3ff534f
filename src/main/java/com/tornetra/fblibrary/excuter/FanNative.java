/*
 * Adapts Audience Network native ads to the shared BaseNative flow. initNative builds either a
 * native banner ad or a full native ad, depending on the ad type. It also builds a listener that
 * converts each loaded ad into a TAdNativeInfo, filters it and reports the collected list.
 * onNativeAdStartLoad posts the request to PltatformUtil.handler with full media caching and a
 * one-time bid payload when present. When the host displays an ad, registerViewForInteraction
 * finds the SDK MediaViews in the host layout and binds them; unregisterView and destroyAd release
 * the SDK objects.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdUtil;
import com.tornetra.common.view.TIconView;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import app.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class FanNative extends BaseNative {

    public final String logTag = FanNative.class.getSimpleName();
    public NativeAdBase nativeAd;
    public NativeAdListener listener;

    public FanNative(Context context, Network network, int adt) {
        super(context, network, adt);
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
    public void destroyAd() {
        super.destroyAd();
        // The SDK ad is destroyed after base cleanup and the field is cleared, so
        // onNativeAdStartLoad does nothing until initNative runs again.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        Logger2.getInstance().log(3, logTag, "fan destroy");
    }

    @Override
    public final void initNative() {
        // Each call replaces nativeAd and listener with new objects. The context check only gates
        // creation; the SDK objects themselves are built from the application context supplied by
        // AppContextHolder.
        if (null != mContext && mContext.get() != null) {
            // ad type 10 is served as a native banner
            nativeAd = (mAdt == 10) ?
                    new NativeBannerAd(AppContextHolder.getContext().getApplicationContext(), mNetwork.codeSeatId)
                    : new NativeAd(AppContextHolder.getContext().getApplicationContext(),
                    mNetwork.codeSeatId);

            listener = new NativeAdListener() {
                @Override
                public final void onMediaDownloaded(Ad ad) {
                    Logger2.getInstance().log(3, logTag, "fan native ad media download");
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    Logger2.getInstance().log(5, logTag, "fan native is error, error code is " +
                            adError.getErrorCode() + ", error msg is " + adError.getErrorMessage());
                    TAdErrorCode errorCode = new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage());
                    adFailedToLoad(errorCode);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    //Convert Ad to TAdNativeInfo
                    TAdNativeInfo tAdNativeInfo = PltatformUtil.getTAdNativeInfo(ad, mAdt, getTtl(), FanNative.this);
                    // filter returns 0 when the ad passes; any other value is a rejection code,
                    // and the rejected info is released at once.
                    int filterData = filter(tAdNativeInfo);
                    if (filterData == 0) {
                        mNatives.add(tAdNativeInfo);
                    } else {
                        AdUtil.release(tAdNativeInfo);
                    }
                    // The check looks at the whole mNatives list, not at this ad alone: if the
                    // list is non-empty, adLoaded is reported even when this ad was rejected. For
                    // example, with an empty list and a filter result of 3, adFailedToLoad
                    // receives code 3 with the message "ad filter".
                    if (mNatives.size() > 0) {
                        adLoaded(mNatives);
                        return;
                    }
                    adFailedToLoad(new TAdErrorCode(filterData, "ad filter"));
                    Logger2.getInstance().log(5, logTag,"ad not pass sensitive check or no icon or image filter:" + filterData);
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    Logger2.getInstance().log(3, logTag, "fan ad clicked");
                    adClicked();
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                    Logger2.getInstance().log(3, logTag, "fan ad impression");
                    // Unlike the banner adapter, impressions here are forwarded to the base class.
                    adImpression();
                }
            };
        }
    }

    @Override
    public final void onNativeAdStartLoad() {
        // Nothing is requested until initNative has created the ad.
        if (null != nativeAd) {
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
                            // MediaCacheFlag.ALL requests caching of every media type for the ad.
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
                        } else {
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                    .withBid(mNetwork.getBidInfo().getPayload()).build());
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
    public void registerViewForInteraction(ViewGroup container, List<View> clickView, AdNativeInfo nativeInfo) {
        // The show is logged before the container check, so it is recorded even when binding is
        // skipped because the container is null.
        logTrigerShow(nativeInfo);
        // nativeInfo must wrap an SDK NativeAdBase; any other wrapped object makes this cast
        // throw.
        NativeAdBase nativeAdBase = (NativeAdBase) nativeInfo.getNativeAdWrapper().getNativeAd();
        if (null == container) {
            return;
        }
        if (null != nativeAdBase && nativeAdBase.isAdLoaded()) {
            // Any earlier view binding of this ad is removed before it is bound to the new
            // container.
            unregisterView(nativeInfo);
            ArrayList<View> viewArrayList = new ArrayList<>();
            PltatformUtil.findFbMediaViewAndIconView(container, viewArrayList);
            MediaView mediaView = null;
            MediaView fbIconView = null;
            // A MediaView whose parent is a TIconView becomes the icon, and any other MediaView
            // becomes the main media; when several match, the last one found wins, and either may
            // stay null.
            for (View view : viewArrayList) {
                if (view instanceof MediaView) {
                    if (view.getParent() instanceof TIconView) {
                        fbIconView = (MediaView) view;
                    } else {
                        mediaView = (MediaView) view;
                    }
                }
            }
            // Full native ads bind both the media and icon views; native banner ads take only the
            // icon, which matches the type chosen in initNative.
            if (nativeAdBase instanceof NativeAd) {
                ((NativeAd) nativeAdBase).registerViewForInteraction(container, mediaView, fbIconView, clickView);
            } else if (nativeAdBase instanceof NativeBannerAd) {
                ((NativeBannerAd) nativeAdBase).registerViewForInteraction(container, fbIconView, clickView);
            }
        }
    }

    @Override
    public void unregisterView(AdNativeInfo nativeInfo) {
        // A wrapper holding no ad is ignored; otherwise the SDK ad is detached from whatever views
        // it was bound to.
        NativeAdBase nativeAdBase = (NativeAdBase) nativeInfo.getNativeAdWrapper().getNativeAd();
        if (null != nativeAdBase) {
            nativeAdBase.unregisterView();
        }
    }

    @Override
    public void loadAd() {
        // Loading is skipped once the context has been collected; the log also records the
        // requested ad count.
        if (null != mContext && mContext.get() != null) {
            super.loadAd();
            Logger2.getInstance().log(3, logTag, "fan native load mPlacementId:" + mNetwork.codeSeatId + " num:" + mAdCount);
        }
    }

}
