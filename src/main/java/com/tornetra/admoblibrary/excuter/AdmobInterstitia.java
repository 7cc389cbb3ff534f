/*
 * Loads and shows an AdMob interstitial for the shared interstitial base class. initInterstitial
 * must run first because it builds the load callback that onInterstitialStartLoad passes to the
 * load call; without it, the start call only logs. A successful load stores the ad, reports it
 * loaded and attaches a full-screen callback. After that, isLoaded is true and onInterstitialShow
 * can present the ad on a given Activity. destroyAd drops both the ad and the callback.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

/**
 * AdMob Interstitial Ad Load Wrapper
 */
public class AdmobInterstitia extends BaseInterstitial {
    public InterstitialAdLoadCallback loadCallback;
    public InterstitialAd interstitialAd;

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Clearing the ad makes isLoaded false, and clearing the callback means a later start load
        // sends nothing until initInterstitial runs again.
        if (interstitialAd != null) {
            interstitialAd = null;
            Logger2.getInstance().log(Log.DEBUG, "AdmobInterstitia", "destroy");
        }
        if (loadCallback != null) {
            loadCallback = null;
        }
    }

    public AdmobInterstitia(Context context, Network network) {
        super(context, network);
        Logger2.getInstance().log(Log.DEBUG, "AdmobInterstitia", "placemen id:=" + network.codeSeatId);
    }

    @Override
    public final void initInterstitial() {
        if (mContext != null && mContext.get() != null) {
            loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Logger2.getInstance().log(Log.DEBUG, "AdmobInterstitia", "Interstitial is Loaded");
                    // The parameter shadows the field, so the outer instance is named explicitly;
                    // the ad is stored before adLoaded, so isLoaded is already true when the load
                    // is reported.
                    AdmobInterstitia.this.interstitialAd = interstitialAd;
                    adLoaded();
                    interstitialAd.setFullScreenContentCallback(new AdmobInterstitialCallback(new InterstitialCallbackWrapper(AdmobInterstitia.this)));
                }

                @Override
                public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // This assigns the outer field, since the callback has no field of that name,
                    // so a failed reload also discards any ad held before.
                    interstitialAd = null;
                    Logger2.getInstance().log(Log.WARN, "AdmobInterstitia", "ad load failed, error :" + loadAdError.toString());
                    TAdErrorCode errorCode = new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage());
                    adFailedToLoad(errorCode);
                }
            };
        }
    }

    @Override
    public final void onInterstitialStartLoad() {
        if (loadCallback != null) {
            try {
                // Any throwable here, including one from a context that is no longer held, is
                // printed and swallowed; outcomes otherwise arrive through loadCallback.
                InterstitialAd.load(mContext.get().getApplicationContext(), mNetwork.codeSeatId,
                        PlatformUtil.getAdRequest(), loadCallback);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Logger2.getInstance().log(Log.DEBUG, "AdmobInterstitia", "admob interstitialAd load mPlacementId:" + mNetwork.codeSeatId);
    }

    @Override
    public final void onInterstitialShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /** Hands the full-screen callback the ad it reports to. */
    public static final class InterstitialCallbackWrapper {
        public final AdmobInterstitia outer;

        public InterstitialCallbackWrapper(AdmobInterstitia outer) {
            this.outer = outer;
        }
    }
}
