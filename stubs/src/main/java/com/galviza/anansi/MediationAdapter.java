// Stand-in for the Anansi ad mediation SDK (not served): the base of each mediation adapter. It
// holds the adapter's config (ad position to ad id, per-id limits), checks a load or show against
// it, and keeps the record of each ad it loads in AdCache2.
package com.galviza.anansi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.holder.AdCallback;
import com.fentedex.news.video.adapter.FullScreenAdViewHolder;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TSplashView;

import java.util.Calendar;

import app.crash.report.core.CrashReporter;

public abstract class MediationAdapter {
    public MediationConfig config;

    public abstract void init(Context context, MediationInitListener listener);

    /** Loads the interstitial of an ad position. */
    public abstract void loadAd(Context context, String adPosition);

    /** Loads the native ad of an ad position. */
    public abstract void checkLoad(Context context, String adPosition);

    /** Loads the splash ad of an ad position. */
    public abstract void preloadCheck(Context context, String adPosition);

    public abstract void show(Activity activity);

    public abstract void checkShowNative(TAdNativeView adView, String adPosition, AdCallback listener);

    public abstract void checkShowSplash(TSplashView adView, SplashActivity.SplashAdCallback listener);

    public abstract void checkShowVideoList(TAdNativeView adView, FullScreenAdViewHolder.ShowCallback listener);

    public final void showInterstitial(Context context, String adPosition) {
        loadAd(context, adPosition);
    }

    public final void showNative(Context context, String adPosition) {
        checkLoad(context, adPosition);
    }

    public final void showSplash(Context context, String adPosition) {
        preloadCheck(context, adPosition);
    }

    public final void load(Context context, String adPosition) {
        checkLoad(context, adPosition);
    }

    public final void preload(Context context, String adPosition) {
        checkLoad(context, adPosition);
    }

    public final void preloadAd(Context context, String adPosition) {
        checkLoad(context, adPosition);
    }

    public final void loadNativeAd(TAdNativeView adView, String adPosition, AdCallback listener) {
        checkShowNative(adView, adPosition, listener);
    }

    public final void loadNativeAd(TAdNativeView adView, final AdListener2 listener) {
        checkShowVideoList(adView, new FullScreenAdViewHolder.ShowCallback() {
            @Override public void onAdLoadStart() { listener.onAdLoadStart(); }
            @Override public void onAdLoaded() { listener.onAdLoaded(); }
            @Override public void onLoadFailed() { listener.onLoadFailed(); }
            @Override public void onShown() { listener.onShown(); }
            @Override public void onFailed() { listener.onFailed(); }
            @Override public void onClick() { listener.onClick(); }
            @Override public void onClose() { listener.onClose(); }
        });
    }

    public final void showAd(TSplashView adView, final AdListener2 listener) {
        checkShowSplash(adView, new SplashActivity.SplashAdCallback() {
            @Override public void onFailed() { listener.onFailed(); }
            @Override public void onInitFailed() { listener.onFailed(); }
        });
    }

    /** The ad id that the config gives an ad position, or null. */
    public final String adIdOf(String adPosition) {
        return config == null || config.getAdPositionsToAdID() == null ? null : config.getAdPositionsToAdID().get(adPosition);
    }

    private AdIdInfo adIdInfoOf(String adId) {
        if (config == null || config.getAdIdInfos() == null) {
            return null;
        }
        for (AdIdInfo info : config.getAdIdInfos()) {
            if (TextUtils.equals(info.getId(), adId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A load needs a context and an ad id for the position, and no more records of that id waiting
     * in the cache than its cacheLimit (when set). A refused load is reported to the dispatcher.
     */
    public final boolean checkCanLoad(Context context, String adPosition, AdEventDispatcher dispatcher) {
        int code = -1;
        String adId = adIdOf(adPosition);
        if (context == null) {
            code = 0;
        } else if (TextUtils.isEmpty(adId)) {
            code = 5;
        } else {
            AdIdInfo info = adIdInfoOf(adId);
            if (info != null && info.getCacheLimit() > 0) {
                int waiting = 0;
                for (AdRecord record : AdCache2.getInstance().ads) {
                    if (TextUtils.equals(record.adId, adId) && record.state <= 2) {
                        waiting++;
                    }
                }
                if (waiting >= info.getCacheLimit()) {
                    code = 7;
                }
            }
        }
        if (code < 0) {
            return true;
        }
        dispatcher.dispatchCheckLoadFailed(adPosition, new FileWriteCallback(code));
        return false;
    }

    public final boolean canLoad(Context context, String adPosition, AdEventDispatcher dispatcher) {
        return checkCanLoad(context, adPosition, dispatcher);
    }

    /**
     * A show needs a target, an ad id for the position, and fewer shows of that id today than its
     * showLimit (when set), as counted by AdEventDispatcher.dispatchShow.
     */
    public final boolean checkCanShow(Object target, String adPosition, AdEventDispatcher dispatcher) {
        String adId = adIdOf(adPosition);
        if (target == null || TextUtils.isEmpty(adId)) {
            return false;
        }
        AdIdInfo info = adIdInfoOf(adId);
        if (info == null || info.getShowLimit() <= 0) {
            return true;
        }
        String shown = PreferenceUtils.getAppPrefs().getString(adId + "ad_id_show_limit_daily_suffix", null);
        String[] parts = shown == null ? null : shown.split("_");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (parts == null || parts.length != 2 || Integer.parseInt(parts[1]) != today) {
            return true;
        }
        return Integer.parseInt(parts[0]) < info.getShowLimit();
    }

    public final boolean canShow(Object target, String adPosition, AdEventDispatcher dispatcher) {
        return checkCanShow(target, adPosition, dispatcher);
    }

    /**
     * A new record, state 1 (loading), for the ad id of the position. Its type joins the config's
     * mediation name and the kind of holder, as in "AdmobInterstitialAd" or "TornetraNativeAd".
     */
    public final AdRecord createAdRecord(String adPosition, CrashReporter holder) {
        AdRecord record = new AdRecord();
        record.adId = adIdOf(adPosition);
        record.position = adPosition;
        record.ad = holder;
        record.state = 1;
        record.createTime = System.currentTimeMillis();
        String holderName = holder == null ? "" : holder.getClass().getSimpleName();
        String kind = holderName.contains("Interstitial") ? "Interstitial"
                : holderName.contains("Splash") ? "Splash" : "Native";
        record.adType = (config == null || config.getMediation() == null ? "" : config.getMediation()) + kind + "Ad";
        return record;
    }

    public final AdRecord createRecord(String adPosition, CrashReporter holder) {
        return createAdRecord(adPosition, holder);
    }
}
