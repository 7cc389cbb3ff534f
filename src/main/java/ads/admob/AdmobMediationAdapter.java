/*
 * Adapts the Google Mobile Ads SDK to the mediation framework, using Ad Manager interstitials
 * only. The constructor parses a MediationConfig from a JSON string held by ConfigManager, and
 * init refuses to start the SDK without it. loadAd puts an AdRecord wrapping an
 * InterstitialAdHolder into AdCache2's shared list before the request is sent. The load callback
 * later fills that holder, and show finds the record through the cache. The native, splash,
 * video-list and check entry points load or show nothing; they only report failure through
 * AdTracker.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;

import com.fentedex.news.activity.SplashActivity.SplashAdCallback;
import com.fentedex.news.adapter.holder.AdCallback;
import com.fentedex.news.video.adapter.FullScreenAdViewHolder.ShowCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.gson.Gson;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TSplashView;
import com.galviza.anansi.AdCache2;
import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.AdTracker;
import com.galviza.anansi.FileWriteCallback;
import com.galviza.anansi.MediationAdapter;
import com.galviza.anansi.MediationConfig;
import com.galviza.anansi.MediationInitListener;

import config.ConfigManager;

/**
 * Description: admob动态广告厂商实现
 */
public final class AdmobMediationAdapter extends MediationAdapter {

    /**
     * If parsing throws, the exception is printed and config is not assigned, so init can end with
     * failure code 3.
     */
    public AdmobMediationAdapter() {
        String adConfig = ConfigManager.getInstance().getString("ke_Admob_MediationConfig");
        try {
            config = new Gson().fromJson(adConfig, MediationConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告sdk初始化
     */
    @Override
    public final void init(Context context, MediationInitListener listener) {
        // A null context is reported as code 0 before config is checked. The listener is not
        // null-checked, so callers must pass one.
        if (context == null) {
            listener.onInitFailed(0);
            return;
        }
        if (config == null) {
            listener.onInitFailed(3);
            return;
        }
        // Completion arrives asynchronously through InitCompleteListener, which is what marks the
        // manager as initialized.
        MobileAds.initialize(context, new InitCompleteListener(listener));
    }

    /**
     * 预加载
     *
     * @param adPosition 广告位
     */
    @Override
    public final void loadAd(Context context, String adPosition) {
        // One dispatcher per load is shared by the gate check and the load callback, so both
        // report through the same object.
        AdEventDispatcher evt = new AdEventDispatcher(null);
        if (!checkCanLoad(context, adPosition, evt)) {
            return;
        }
        // The record is cached before loading, so until onAdLoaded runs its holder's
        // interstitialAd is null; show tolerates that case.
        InterstitialAdHolder holder = new InterstitialAdHolder(this);
        AdRecord info = createAdRecord(adPosition, holder);
        AdCache2.getInstance().ads.add(info);

        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        // The record's adId is used as the ad unit id for the request.
        AdManagerInterstitialAd.load(context, info.adId, request, new InterstitialLoadCallback(holder, evt, info));
    }

    /**
     * admob不支持，直接上报加载失败
     *
     * @param adPosition 广告位
     */
    @Override
    public final void checkLoad(Context context, String adPosition) {
        // No check load is performed; failure with code 6 is logged at once.
        AdTracker.trackPositionEvent(adPosition, "onCheckLoadFailed", new FileWriteCallback(6));
    }

    /**
     * admob不支持，直接上报加载失败
     *
     * @param adPosition 广告位
     */
    @Override
    public final void preloadCheck(Context context, String adPosition) {
        AdTracker.trackPositionEvent(adPosition, "onCheckLoadFailed", new FileWriteCallback(6));
    }

    /**
     * 视频列表广告：admob不支持，上报展示失败
     *
     * @param adView   admob不支持
     * @param listener listener
     */
    @Override
    public final void checkShowVideoList(TAdNativeView adView, ShowCallback listener) {
        // Unlike checkShowNative and checkShowSplash, this method null-checks the listener.
        AdTracker.trackPositionEvent("videoList_ad", "onCheckShowFailed", new FileWriteCallback(9));
        if (listener != null) {
            listener.onFailed();
        }
    }

    /**
     * 展示全屏广告
     *
     * @param activity activity
     */
    @Override
    public final void show(Activity activity) {
        AdEventDispatcher evt = new AdEventDispatcher(null);
        // Only the "full_screen_video_close" position is served; its ad id comes from the config
        // map.
        if (!checkCanShow(activity, "full_screen_video_close", evt)) {
            return;
        }
        String id = config.getAdPositionsToAdID().get("full_screen_video_close");
        AdRecord info = AdCache2.getInstance().findLoadedAd(id);
        // If no loaded record is found, or it does not hold an InterstitialAdHolder, the method
        // returns without showing or reporting anything.
        if (info != null && info.ad != null && info.ad instanceof InterstitialAdHolder) {
            InterstitialAdHolder holder = (InterstitialAdHolder) info.ad;
            if (holder.interstitialAd != null && activity != null) {
                // The callback is attached before show so that show, impression, click and dismiss
                // events reach this call's dispatcher and record.
                holder.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(evt, info));
                holder.interstitialAd.show(activity);
            }
        }
    }

    /**
     * 原生广告：admob不支持，上报展示失败
     *
     * @param adView   admob不支持
     * @param position 广告位
     * @param listener listener
     */
    @Override
    public final void checkShowNative(TAdNativeView adView, String position, AdCallback listener) {
        AdTracker.trackPositionEvent(position, "onCheckShowFailed", new FileWriteCallback(9));
        listener.onFailed();
    }

    /**
     * 闪屏广告：admob不支持，上报展示失败
     *
     * @param adView   admob不支持
     * @param listener listener
     */
    @Override
    public final void checkShowSplash(TSplashView adView, SplashAdCallback listener) {
        AdTracker.trackPositionEvent("splash_ad", "onCheckShowFailed", new FileWriteCallback(9));
        listener.onFailed();
    }

}
