/*
 * Adapts the Tornetra mediation SDK to the app's MediationProvider contract: it loads
 * interstitial, native and splash ads into the shared AdCache2 and later shows them by ad
 * position. The constructor reads a JSON MediationConfig from ConfigManager, and init starts
 * TAdManager with the app id taken from the manifest meta-data. Each load creates a holder, wraps
 * it in an AdRecord, adds that record to the cache and then starts the SDK request with a listener
 * bound to the record. Each show maps a position name to an ad id through the config, fetches a
 * loaded record from the cache, and checks its holder type and readiness before rendering it.
 * Every show failure is reported through an AdEventDispatcher instead of being thrown.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.holder.AdCallback;
import com.fentedex.news.video.adapter.FullScreenAdViewHolder;
import com.google.gson.Gson;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TInterstitialAd;
import com.tornetra.mediation.ad.TNativeAd;
import com.tornetra.mediation.ad.TSplashAd;
import com.tornetra.mediation.ad.TSplashView;
import com.tornetra.mediation.config.TAdManager;
import com.galviza.anansi.AdCache2;
import com.galviza.anansi.AdError;
import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.AnansiManager;
import com.galviza.anansi.AnansiTracker;
import com.galviza.anansi.MediationConfig;
import com.galviza.anansi.MediationInitListener;
import com.galviza.anansi.MediationProvider;

import config.ConfigManager;
import app.tornetra.InterstitialAdListener;
import app.tornetra.InterstitialHolder;
import app.tornetra.NativeAdListener;
import app.tornetra.NativeHolder;
import app.tornetra.SplashAdListener;
import app.tornetra.SplashHolder;
import app.tornetra.SplashSkipListener;

public final class TornetraAdProvider extends MediationProvider {
    public TornetraAdProvider() {
        // The config arrives as a JSON string, and Gson maps it onto MediationConfig, so the field
        // names in that JSON must match the class.
        String advertConfig = ConfigManager.getInstance().getString("ke_Tornetra_MediationConfig");
        try {
            super.config = new Gson().fromJson(advertConfig, MediationConfig.class);
        }
        catch (Exception e) {
            // A malformed string leaves config unassigned instead of failing construction; init
            // then reports code 3 while config is null.
            e.printStackTrace();
        }
    }

    @Override
    public final void init(Context context, MediationInitListener initListener) {
        // Failure codes are passed as they stand: 0 for a missing context, 3 for a missing config,
        // and 4 for any exception during SDK setup.
        if (context == null) {
            initListener.onInitFailed(0);
            return;
        }
        if (super.config == null) {
            initListener.onInitFailed(3);
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // metaData is null when the manifest declares no meta-data, and getApplicationInfo can
            // throw NameNotFoundException; either case lands in the catch below as code 4.
            String appId = bundle.getString("tornetra.ads.APP_ID");
            // The test-device and debug flags are fixed to false here, whatever the build.
            TAdManager.init(context, new TAdManager.AdConfigBuilder()
                    .setAppId(appId).testDevice(false).setDebug(false).build());
            // Success is recorded on the listener's manager as state 2 before the event below.
            // That event is sent only when an inner listener is attached, and that listener must
            // be a ManagerInitListener; otherwise the cast throws, and the catch reports code 4
            // after the state was already set.
            initListener.manager.initState = 2;
            AnansiManager.InitListener initListener2 = initListener.listener;
            if (initListener2 != null) {
                AnansiTracker.track(((AnansiManager.ManagerInitListener) initListener2).manager.config, "Init_SDK_SUCCESS", null);
            }
        }
        catch (Exception e) {
            initListener.onInitFailed(4);
        }

    }
    @Override
    public final void loadInterstitial(Context context, String placementId) {
        // The dispatcher has no callback here; it is only handed to canLoad and to the SDK
        // listener.
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(null);
        // canLoad is inherited. When it returns false, nothing is cached and no request is made.
        boolean canLoad = canLoad(context, placementId, adEventDispatcher);
        if (!canLoad) return;

        InterstitialHolder interstitialHolder = new InterstitialHolder(this);
        // The record is created and cached before the request starts, so it sits in the cache
        // while the load is in flight. The SDK ad object is built with the record's adId, not the
        // placement id.
        AdRecord adRecord = this.createRecord(placementId, interstitialHolder);
        AdCache2 adCache = AdCache2.getInstance();
        adCache.ads.add(adRecord);

        interstitialHolder.ad = new TInterstitialAd(context, adRecord.adId);
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAdListener(new InterstitialAdListener(adEventDispatcher, adRecord))
                .build();
        // The request body carrying the listener is attached before loadAd, so the listener is in
        // place when the request starts.
        interstitialHolder.ad.setRequestBody(body);
        interstitialHolder.ad.loadAd();
    }
    @Override
    public final void loadNative(Context context, String placementId) {
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(null);
        boolean canLoad = canLoad(context, placementId, adEventDispatcher);
        if (!canLoad) return;
        NativeHolder adHolder = new NativeHolder(this);
        AdRecord adRecord = this.createRecord(placementId, adHolder);
        AdCache2 adCache = AdCache2.getInstance();
        adCache.ads.add(adRecord);

        adHolder.ad = new TNativeAd(context, adRecord.adId);
        // Same flow as loadInterstitial, except that the listener also receives the holder;
        // showNativeAd and showVideoListAd later require holder.adInfo to be set.
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAdListener(new NativeAdListener(adHolder, adEventDispatcher, adRecord))
                .build();
        adHolder.ad.setRequestBody(body);
        adHolder.ad.loadAd();
    }
    @Override
    public final void loadSplash(Context context, String placementId) {
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(null);
        boolean canLoad = canLoad(context, placementId, adEventDispatcher);
        if (!canLoad) return;

        SplashHolder splashHolder = new SplashHolder(this);
        AdRecord adRecord = this.createRecord(placementId, splashHolder);
        AdCache2 adCache = AdCache2.getInstance();
        adCache.ads.add(adRecord);

        splashHolder.ad = new TSplashAd(context, adRecord.adId);
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAdListener(new SplashAdListener(adEventDispatcher, adRecord))
                .build();
        // Splash ads also get a skip listener, bound to the same dispatcher and record and set
        // before the load begins.
        SplashSkipListener skipListener = new SplashSkipListener(adEventDispatcher, adRecord);
        splashHolder.ad.setOnSkipListener(skipListener);
        splashHolder.ad.setRequestBody(body);
        splashHolder.ad.loadAd();
    }
    @Override
    public final void showVideoListAd(TAdNativeView adView, FullScreenAdViewHolder.ShowCallback callback) {
        // Unlike the loads, the dispatcher here carries the caller's callback, so each failure
        // below reaches it.
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(callback);
        boolean canShow = canShow(adView, "videoList_ad", adEventDispatcher);
        // There are two kinds of failure. dispatchCheckShowFailed takes the position name, with
        // code 10 when canShow refuses and 11 when no suitable record is cached.
        // dispatchShowFailed takes the record once one has been found.
        if (!canShow) {
            adEventDispatcher.dispatchCheckShowFailed("videoList_ad", new AdError(10));
            return;
        }

        // The position name maps to the ad id used at load time, and findLoadedAd looks the record
        // up by that id.
        String adId = config.getAdPositionsToAdID().get("videoList_ad");
        AdCache2 adCache = AdCache2.getInstance();
        AdRecord adRecord = adCache.findLoadedAd(adId);

        // A cached record of another holder type under the same id, such as an interstitial,
        // counts as not found and gives code 11.
        if (adRecord == null || !(adRecord.ad instanceof NativeHolder)) {
            adEventDispatcher.dispatchCheckShowFailed("videoList_ad", new AdError(11));
            return;
        }

        NativeHolder holder = (NativeHolder) adRecord.ad;
        // adView is checked only here, after canShow has already received it. A record without
        // adInfo fails with code 10 against that record.
        if (holder.adInfo == null || adView == null) {
            adEventDispatcher.dispatchShowFailed(adRecord, new AdError(10));
            return;
        }

        // The third argument is true only on this video-list path; showNativeAd passes false.
        holder.bindView(holder.adInfo, adView, true);
    }
    @Override
    public final void showFullScreenVideo(Activity activity) {
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(null);
        boolean canShow = canShow(activity, "full_screen_video_close", adEventDispatcher);
        if (!canShow) {
            adEventDispatcher.dispatchCheckShowFailed("full_screen_video_close", new AdError(10));
            return;
        }

        String adId = config.getAdPositionsToAdID().get("full_screen_video_close");
        AdCache2 adCache = AdCache2.getInstance();
        AdRecord adRecord = adCache.findLoadedAd(adId);

        if (adRecord == null || !(adRecord.ad instanceof InterstitialHolder)) {
            adEventDispatcher.dispatchCheckShowFailed("full_screen_video_close", new AdError(11));
            return;
        }

        InterstitialHolder holder = (InterstitialHolder) adRecord.ad;
        // An interstitial is shown only when the SDK reports isReady; a record that is cached but
        // not ready fails with code 10.
        if (holder.ad == null || !holder.ad.isReady() || activity == null) {
            adEventDispatcher.dispatchShowFailed(adRecord, new AdError(10));
            return;
        }

        holder.ad.show(activity);
    }
    @Override
    public final void showNativeAd(TAdNativeView adView, String adPositionId, AdCallback adCallback) {
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(adCallback);
        boolean canShow = canShow(adView, adPositionId, adEventDispatcher);
        if (!canShow) {
            adEventDispatcher.dispatchCheckShowFailed(adPositionId, new AdError(10));
            return;
        }

        // adPositionId comes from the caller here, unlike the fixed position names used by the
        // other show methods.
        String adId = config.getAdPositionsToAdID().get(adPositionId);
        AdCache2 adCache = AdCache2.getInstance();
        AdRecord ar = adCache.findLoadedAd(adId);

        if (ar == null || !(ar.ad instanceof NativeHolder)) {
            adEventDispatcher.dispatchCheckShowFailed(adPositionId, new AdError(11));
            return;
        }

        NativeHolder holder = (NativeHolder) ar.ad;
        if (holder.adInfo == null || adView == null) {
            adEventDispatcher.dispatchShowFailed(ar, new AdError(10));
            return;
        }

        holder.bindView(holder.adInfo, adView, false);
    }
    @Override
    public final void showSplashAd(TSplashView splashView, SplashActivity.Callback callback) {
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(callback);

        boolean canShow = canShow(splashView, "splash_ad", adEventDispatcher);
        if (!canShow) {
            adEventDispatcher.dispatchCheckShowFailed("splash_ad", new AdError(10));
            return;
        }

        String adId = config.getAdPositionsToAdID().get("splash_ad");
        AdCache2 adCache = AdCache2.getInstance();
        AdRecord adRecord = adCache.findLoadedAd(adId);

        if (adRecord == null || !(adRecord.ad instanceof SplashHolder)) {
            adEventDispatcher.dispatchCheckShowFailed("splash_ad", new AdError(11));
            return;
        }

        SplashHolder holder = (SplashHolder) adRecord.ad;
        // The same readiness rule as the interstitial applies, with a null splashView also giving
        // code 10.
        if (holder.ad == null || !holder.ad.isReady() || splashView == null) {
            adEventDispatcher.dispatchShowFailed(adRecord, new AdError(10));
            return;
        }

        // showAd renders into the given splashView rather than taking an Activity.
        holder.ad.showAd(splashView);
    }
}
