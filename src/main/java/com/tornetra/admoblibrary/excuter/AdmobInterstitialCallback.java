/*
 * Relays full-screen events of an interstitial to the object reached through callback.outer on an
 * AdmobInterstitia.InterstitialCallbackWrapper. Show and impression events are only logged, while
 * clicks are forwarded. Dismissal and show failure both clear outer's interstitialAd before
 * notifying outer, so that field never keeps an ad that has just been shown or has failed to show.
 */
package com.tornetra.admoblibrary.excuter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tornetra.common.bean.TAdErrorCode;

public final class AdmobInterstitialCallback extends FullScreenContentCallback {

    public final AdmobInterstitia.InterstitialCallbackWrapper callback;


    public AdmobInterstitialCallback(AdmobInterstitia.InterstitialCallbackWrapper callback) {
        this.callback = callback;
    }

    /**
     * Called when the interstitial is shown to the user.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Logger2.getInstance().log(Log.DEBUG,AdmobInterstitia.class.getSimpleName(),"Interstitial is onAdShowedFullScreenContent");

    }

    /**
     * AdListener.onAdImpression() equivalent. Called when an impression is recorded for an ad.
     */
    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger2.getInstance().log(Log.DEBUG,AdmobInterstitia.class.getSimpleName(),"Interstitial is onAdImpression");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        callback.outer.adClicked();
    }

    /**
     * Called when the interstitial is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // This is cleared before adClosed is called, so any code that reacts to the close already
        // sees interstitialAd as null.
        callback.outer.interstitialAd = null;
        Logger2.getInstance().log(Log.DEBUG,"AdmobInterstitia","Interstitial is adClosed");
        callback.outer.adClosed();
    }

    /**
     * Called when the interstitial could not be shown.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        callback.outer.interstitialAd = null;
        // A show failure is reported through the same adFailedToLoad path as a load error, with
        // the SDK's code and message packed into a TAdErrorCode.
        callback.outer.adFailedToLoad(new TAdErrorCode(adError.getCode(), adError.getMessage()));
    }

}
