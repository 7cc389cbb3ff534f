/*
 * Handles each native ad the AdLoader delivers for an AdmobNative request. Each ad is converted to
 * a TAdNativeInfo, kept if the owner's filter returns 0, and released otherwise. When the loader
 * reports it is no longer loading, the batch ends: the owner gets adLoaded with the kept items, or
 * adFailedToLoad if none were kept. Then started is set, so later deliveries are ignored. If
 * adLoader is already null, the incoming ad is destroyed without any report.
 */
package com.tornetra.admoblibrary.excuter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdUtil;

public final class AdmobNativeLoadedListener implements
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {

    public final AdmobNative admobNative;

    public AdmobNativeLoadedListener(AdmobNative admobNative) {
        this.admobNative = admobNative;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        //Ensure to execute only once
        if (admobNative.started) {
            Logger2.getInstance().log(Log.WARN,AdmobNative.class.getSimpleName(),"callback is dispatched");
            return;
        }
        if (admobNative.adLoader != null) {
            //Convert to universal ad type
            TAdNativeInfo nativeInfo = null;
            try {
                // If conversion throws, nativeInfo stays null, and that null still goes through
                // filter and then into either the list or AdUtil.release.
                nativeInfo = PlatformUtil.toNativeInfo(ad, AdmobNative.getAdType(admobNative),
                        admobNative.getTtl(), admobNative);
            } catch (Exception e) {
                //do nothing
            }
            //Perform ad filtering
            int filter = admobNative.filter(nativeInfo);
            if (filter == 0) {
                AdmobNative.getNatives(admobNative).add(nativeInfo);
            } else {
                AdUtil.release(nativeInfo);
            }
            AdLoader nativeAdLoader = admobNative.adLoader;
            // A request for several ads calls this listener once per ad. Only the call made when
            // isLoading is false completes the batch.
            if (nativeAdLoader != null && !nativeAdLoader.isLoading()) {
                Logger2.getInstance().log(Log.DEBUG, AdmobNative.class.getSimpleName()," ad load finish");
                if (AdmobNative.getNativeList(admobNative).size() > 0) {
                    admobNative.adLoaded(AdmobNative.getNativeItems(admobNative));
                } else {
                    // The filter value of the last ad delivered becomes the error code. For
                    // example, if the last ad is rejected with 3, the code is 3.
                    admobNative.adFailedToLoad(new TAdErrorCode(filter, "adMob load failed filter"));
                    Logger2.getInstance().log(Log.WARN, AdmobNative.class.getSimpleName(),  "ad not pass sensitive check or no icon or image filter:" + filter);
                }
                admobNative.started = true;
            }
        } else {
            //No loader anymore, so the ad is destroyed
            if (ad != null) {
                ad.destroy();
            }
            Logger2.getInstance().log(Log.WARN, AdmobNative.class.getSimpleName(), "adLoader is null");
        }
    }


}
