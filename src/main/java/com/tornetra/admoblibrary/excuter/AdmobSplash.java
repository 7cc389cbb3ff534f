/*
 * Loads an AdMob app-open ad in portrait and shows it as a splash for the shared splash base
 * class. getSplash starts the fetch and returns a blank placeholder view, since the ad itself is
 * shown full screen rather than inside a view; onSplashShow later shows the held ad. The load
 * callback stores the ad, reports it loaded and attaches a full-screen callback, or reports the
 * SDK error code and message on failure. destroyAd drops the ad and callback, which also lets a
 * later fetch load again.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

/**
 * AdMob Splash Ad Load Wrapper
 */
public class AdmobSplash extends BaseSplash {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so every instance shares this flag, and it is checked before any show.
     */
    static boolean isShowingAd = false;
    private static final String TAG = "AdmobSplash";
    private Activity currentActivity;
    private static String AD_UNIT_ID = "";

    public AdmobSplash(Context context, Network network) {
        super(context, network);
        Logger2.getInstance().log(Log.DEBUG, TAG, "placemen id:=" + network.codeSeatId);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        if (loadCallback != null) {
            loadCallback = null;
        }
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            // While an ad is held, fetchAd neither loads nor replaces the callback.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        adLoaded();
                        Logger2.getInstance().log(Log.DEBUG, TAG, "admob appOpenAd onAdLoaded");
                        appOpenAd.setFullScreenContentCallback(new AdmobSplashCallback(new SplashCallbackWrapper(AdmobSplash.this)));
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {


                        // Called when an app open ad has failed to load.
                        TAdErrorCode errorCode = new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage());
                        adFailedToLoad(errorCode);
                        Logger2.getInstance().log(Log.WARN, TAG, "admob splashview onError:" + loadAdError.toString());
                    }
                };

        AdRequest request = getAdRequest();
        // The load is skipped silently when the context is gone or the placement id is empty; in
        // that case neither a loaded nor a failed report is made.
        if (mContext != null && mContext.get() != null && !TextUtils.isEmpty(mNetwork.codeSeatId) && request != null) {
            try {
                AppOpenAd.load(mContext.get().getApplicationContext(), mNetwork.codeSeatId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View getSplash() {
        Logger2.getInstance().log(Log.DEBUG, TAG, "admob splashview load mPlacementId:" + mNetwork.codeSeatId);
        fetchAd();
        Logger2.getInstance().log(Log.DEBUG, TAG, "admob splashview load mPlacementId" + mNetwork.codeSeatId +",context is :"+mContext);
        if (mContext != null && mContext.get() != null) {
            // Returns a new empty View on each call, built on the application context, or null
            // once the context is no longer held.
            return new View(mContext.get().getApplicationContext());
        }
        return null;
    }

    @Override
    public void onSplashStartLoad() {

    }

    @Override
    public void onSplashShow() {
        showAdIfAvailable();
    }


    /**
     * Shows the app open ad.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            // When no Activity has been recorded, the held context is used if it is an Activity;
            // otherwise show receives null, and any exception it throws is swallowed.
            if (currentActivity == null && mContext != null && mContext.get() instanceof Activity) {
                currentActivity = (Activity) mContext.get();
            }
            try {
                appOpenAd.show(currentActivity);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Creates and returns ad request.
     */
    public AdRequest getAdRequest() {
        // Builds a fresh plain request each time, rather than using PlatformUtil's shared request
        // as the other wrappers do.
        return new AdRequest.Builder().build();
    }

    /**
     * Returns whether a loaded ad is held.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /** Hands the full-screen callback the ad it reports to. */
    public static final class SplashCallbackWrapper {
        public final AdmobSplash outer;

        public SplashCallbackWrapper(AdmobSplash outer) {
            this.outer = outer;
        }
    }
}
