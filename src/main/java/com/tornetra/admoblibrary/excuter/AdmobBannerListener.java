/*
 * Forwards banner ad events from the ads SDK's AdListener to the AdmobBanner it was built with.
 * Clicks, closes, load failures and successful loads each become a matching call on that banner,
 * and closes, failures and loads are also logged. Impressions only reach the superclass and are
 * not passed on to the banner.
 */
package com.tornetra.admoblibrary.excuter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tornetra.common.bean.TAdErrorCode;

public final class AdmobBannerListener extends AdListener {

    public final AdmobBanner admobBanner;

    public AdmobBannerListener(AdmobBanner admobBanner) {
        this.admobBanner = admobBanner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        admobBanner.adClicked();
    }

    @Override
    public void onAdClosed() {
        Logger2.getInstance().log( Log.DEBUG, AdmobBanner.class.getSimpleName(), "banner onAdClosed");
        admobBanner.adClosed();
    }
    //Successful loading is called onAdLoaded, and failure to load is called onAdFailedToLoad
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Code to be executed when an ad request fails.
        Logger2.getInstance().log(Log.WARN, AdmobBanner.class.getSimpleName(),"banner onAdFailedToLoad:" + loadAdError.toString());
        // Only the numeric code and the message are carried into TAdErrorCode. The full SDK error
        // text appears only in the warning log above.
        TAdErrorCode errorCode = new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage());
        admobBanner.adFailedToLoad(errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        Logger2.getInstance().log(Log.DEBUG,AdmobBanner.class.getSimpleName(),"banner onAdLoaded");
        admobBanner.adLoaded();
    }
}
