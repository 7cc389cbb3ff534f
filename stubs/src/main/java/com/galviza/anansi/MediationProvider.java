// Stand-in for the Anansi ad mediation SDK (not served): the base of a mediation provider that
// names its loads and shows by ad kind; the adapter's calls hand on to them.
package com.galviza.anansi;

import android.app.Activity;
import android.content.Context;

import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.holder.AdCallback;
import com.fentedex.news.video.adapter.FullScreenAdViewHolder;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TSplashView;

public abstract class MediationProvider extends MediationAdapter {
    public abstract void loadInterstitial(Context context, String placementId);

    public abstract void loadNative(Context context, String placementId);

    public abstract void loadSplash(Context context, String placementId);

    public abstract void showFullScreenVideo(Activity activity);

    public abstract void showNativeAd(TAdNativeView adView, String adPositionId, AdCallback adCallback);

    public abstract void showSplashAd(TSplashView splashView, SplashActivity.Callback callback);

    public abstract void showVideoListAd(TAdNativeView adView, FullScreenAdViewHolder.ShowCallback callback);

    @Override
    public void loadAd(Context context, String adPosition) {
        loadInterstitial(context, adPosition);
    }

    @Override
    public void checkLoad(Context context, String adPosition) {
        loadNative(context, adPosition);
    }

    @Override
    public void preloadCheck(Context context, String adPosition) {
        loadSplash(context, adPosition);
    }

    @Override
    public void show(Activity activity) {
        showFullScreenVideo(activity);
    }

    @Override
    public void checkShowNative(TAdNativeView adView, String adPosition, AdCallback listener) {
        showNativeAd(adView, adPosition, listener);
    }

    @Override
    public void checkShowSplash(TSplashView adView, final SplashActivity.SplashAdCallback listener) {
        showSplashAd(adView, new SplashActivity.Callback() {
            @Override public void onAdLoadStart() { }
            @Override public void onAdLoaded() { }
            @Override public void onLoadFailed() { listener.onFailed(); }
            @Override public void onShown() { }
            @Override public void onFailed() { listener.onFailed(); }
            @Override public void onClick() { }
            @Override public void onClose() { }
        });
    }

    @Override
    public void checkShowVideoList(TAdNativeView adView, FullScreenAdViewHolder.ShowCallback listener) {
        showVideoListAd(adView, listener);
    }
}
