/*
 * Passes AdListener events of a native ad request to the AdmobNative it was built with. Clicks,
 * closes and impressions are forwarded directly, and a load failure is reported as a TAdErrorCode.
 * It shares AdmobNative's started flag with AdmobNativeLoadedListener, which checks that flag
 * before accepting an ad.
 */
package com.tornetra.admoblibrary.excuter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tornetra.common.bean.TAdErrorCode;

public final class AdmobNativeListener extends AdListener {

    public final AdmobNative admobNative;

    public AdmobNativeListener(AdmobNative admobNative) {
        this.admobNative = admobNative;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        admobNative.adClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        admobNative.adClosed();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The failure is reported with Google's code and message. Setting started makes
        // AdmobNativeLoadedListener drop any ad that still arrives.
        admobNative.started = true;
        Logger2.getInstance().log(Log.WARN, AdmobNative.class.getSimpleName(),  "callback is dispatched");
        admobNative.adFailedToLoad(new TAdErrorCode(loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        // Unlike the banner listener, this one forwards impressions to the owner after logging
        // them.
        Logger2.getInstance().log(Log.DEBUG,AdmobNative.class.getSimpleName(),"ad impression");
        admobNative.adImpression();
    }

}
