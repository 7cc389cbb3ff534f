/*
 * Loads AdMob native ads for the shared native base class, building the loader on a background
 * HandlerThread supplied by AdmobInitUtil instead of the caller's thread. initNative posts a task
 * that creates the builder from the trimmed placement id and adds the native-ad listener and video
 * options. It then adds the ad listener and AdChoices placement, builds the loader and starts the
 * load. A failure to create the builder is reported as error 1204. choicesPosition must be set
 * before initNative to affect the loader, and destroyAd drops the loader so later start calls
 * return early.
 */
package com.tornetra.admoblibrary.excuter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdmobInitUtil;

import java.util.List;

/**
 * Admob Native Ad Load Wrapper
 */
public class AdmobNative extends BaseNative {

    public AdLoader.Builder adLoaderBuilder = null;
    public AdLoader adLoader;
    public boolean started = false;
    public int choicesPosition = 0;
    /**
     * The shared thread is started before its looper is read, because a HandlerThread only has a
     * looper once it is running; loader setup then runs on that thread.
     */
    public final Handler handler;

    public AdmobNative(Context context, Network network, int adCount) {
        super(context, network, adCount);
        HandlerThread handerThread = AdmobInitUtil.getHanderThread();
        AdmobInitUtil.start();
        handler = new Handler(handerThread.getLooper());
    }

    @Override
    public final void initNative() {
        // Reset at the start of each load cycle.
        started = false;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // If the context has gone, a builder from an earlier call is reused; with no
                    // builder at all, the load is reported as failed.
                    if (mContext != null && mContext.get() != null) {
                        adLoaderBuilder = new AdLoader.Builder(mContext.get().getApplicationContext(), mNetwork.codeSeatId.trim());
                    }
                    if (adLoaderBuilder != null) {
                        Logger2.getInstance().log(Log.DEBUG, "AdmobNative", "start load native ad");
                        configureBuilder();
                        // Position 4 falls back to the top-left corner
                        adLoader = adLoaderBuilder.withAdListener(new AdmobNativeListener(AdmobNative.this))
                                .withNativeAdOptions(new NativeAdOptions.Builder()
                                        .setAdChoicesPlacement(choicesPosition == 4
                                                ? NativeAdOptions.ADCHOICES_TOP_LEFT : choicesPosition)
                                        .build())
                                .build();
                        // Called on the handler thread right after the loader is built, so loading
                        // starts as soon as setup succeeds.
                        onNativeAdStartLoad();
                    } else {
                        adFailedToLoad(new TAdErrorCode(1204, "adMob builder is null"));
                    }
                } catch (Exception e) {
                    Logger2.getInstance().log(Log.DEBUG, "AdmobNative", "thread ::: " + Thread.currentThread().getName());
                    adFailedToLoad(new TAdErrorCode(1204, "adMob builder is null"));
                }
            }
        };
        post(handler, runnable);
    }

    private void configureBuilder() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setClickToExpandRequested(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoaderBuilder.forNativeAd(new AdmobNativeLoadedListener(this))
                .withNativeAdOptions(adOptions);
    }

    @Override
    public final boolean isNativeBanner() {
        return false;
    }

    @Override
    public final void onNativeAdStartLoad() {
        if (adLoaderBuilder == null) {
            Logger2.getInstance().log(Log.DEBUG, "AdmobNative", "builder is null");
            return;
        }
        // A missing loader, or one that is already loading, returns without a request, so repeated
        // start calls during a load do not overlap.
        if (adLoader == null || adLoader.isLoading()) {
            return;
        }
        try {
            // Requests up to mAdCount ads in one call; errors are logged, not reported as a load
            // failure.
            adLoader.loadAds(PlatformUtil.getAdRequest(), mAdCount);
        } catch (Throwable e) {
            Logger2.getInstance().errorMaskedWithTag("AdmobNative", Log.getStackTraceString(e));
        }

        Logger2.getInstance().log(Log.DEBUG, "AdmobNative",
                "admob native load mPlacementId:" + mNetwork.codeSeatId + " num:" + mAdCount);

    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, AdNativeInfo adInfo) {
        // Only records the show; no click or view registration is done here.
        logTrigerShow(adInfo);
    }

    @Override
    public void setChoicesPosition(int position) {
        // Values other than 4 are passed straight through as the AdChoices placement constant.
        choicesPosition = position;
    }

    @Override
    public void unregisterView(@NonNull AdNativeInfo view) {
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        adLoader = null;
        Logger2.getInstance().log(Log.DEBUG, "AdmobNative", "destroy");
    }
}
