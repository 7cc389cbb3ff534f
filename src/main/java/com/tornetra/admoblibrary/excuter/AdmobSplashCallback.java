/*
 * Relays full-screen events of an app-open splash ad to callback.outer on an
 * AdmobSplash.SplashCallbackWrapper. It keeps the static AdmobSplash.isShowingAd flag in step:
 * true when the ad is shown, false when it is dismissed. Showing is reported as the impression,
 * and clicks are forwarded. Dismissal is reported as a skip and clears outer's appOpenAd. A show
 * failure is reported through adFailedToLoad.
 */
package com.tornetra.admoblibrary.excuter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tornetra.common.bean.TAdErrorCode;

public final class AdmobSplashCallback extends FullScreenContentCallback {

    public final AdmobSplash.SplashCallbackWrapper callback;


    public AdmobSplashCallback(AdmobSplash.SplashCallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        callback.outer.adImpression();
        // The flag is static, so every AdmobSplash instance shares it. A show failure leaves it
        // unchanged.
        AdmobSplash.isShowingAd = true;
        Logger2.getInstance().log(Log.DEBUG,AdmobSplash.class.getSimpleName(),"admob splashview onAdShow");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        callback.outer.adClicked();

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        callback.outer.onSkipClick();
        callback.outer.appOpenAd = null;
        AdmobSplash.isShowingAd = false;
        Logger2.getInstance().log(Log.DEBUG,AdmobSplash.class.getSimpleName(),"admob splashview onAdClicked");

    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        callback.outer.adFailedToLoad(new TAdErrorCode(adError.getCode(), adError.getMessage()));
        Logger2.getInstance().log(Log.DEBUG,AdmobSplash.class.getSimpleName(),"admob splashview show fail:" +adError.getMessage());
    }
}
