/*
 * Plugs this ad source into the common ad framework by implementing IBaseAdSummary. init applies
 * debug logging from AdSourceConfig, then performs one-time SDK setup: it stores the config
 * snapshot, initialises device and analytics helpers, picks the test or online environment and
 * registers activity lifecycle callbacks. The getters return the classes that implement each ad
 * format, and null where a format is not provided.
 */
package com.tornetra.adxlibrary.check;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cloud.hisavana.sdk.common.tranmeasure.MeasureActivityCallbacks;
import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.tornetra.adxlibrary.excuter.AdxBanner;
import com.tornetra.adxlibrary.excuter.AdxInterstitia;
import com.tornetra.adxlibrary.excuter.AdxNative;
import com.tornetra.adxlibrary.excuter.AdxSplash;
import com.tornetra.adxlibrary.holder.NativeAdViewHolder;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.transsion.core.log.CoreLogger;
import com.transsion.ga.AthenaAnalytics;

import app.context.AppContextHolder;

import app.ads.AdSdkConfig;

import app.remote.config.Config;

public class ExistsCheck implements IBaseAdSummary {

    @Override
    public void init(Context context, AdSourceConfig config) {
        // The builder collects debug and testDevice from the source config, and the snapshot is
        // taken from it before any checks.
        AdSdkConfig.Builder builder = new AdSdkConfig.Builder();
        // These flags and the two logger switches are rewritten on every call, even when the SDK
        // is already configured.
        AppContextHolder.debug = config.isDebug;
        builder.debug = config.isDebug;
        // apply the debug flag to the SDK loggers
        Logger2.getInstance().logger.config.enabled = builder.debug;
        CoreLogger netLogger = Logger2.netLogger;
        netLogger.config.enabled = builder.debug;
        builder.testDevice = config.testDevice;
        AdSdkConfig.AdSdkConfigSnapshot adSdkConfig = new AdSdkConfig.AdSdkConfigSnapshot(builder);
        Preconditions.check();
        // One-time setup. A later call keeps the first snapshot, so a changed testDevice value is
        // ignored.
        if (AdSdkConfig.config == null) {
            // With debug off, system log tags can still enable logging. Level 3 is Log.DEBUG, so
            // setting the TA_SDK tag to DEBUG turns debug on.
            if (!adSdkConfig.debug) {
                netLogger.config.enabled = Log.isLoggable("AD_NET_LOG", 3);
            }
            if (!adSdkConfig.debug) {
                adSdkConfig.debug = Log.isLoggable("TA_SDK", 3) || Log.isLoggable("ADSDK", 3);
            }
            AdSdkConfig.config = adSdkConfig;
            DeviceUtil.init();
            // Uses the context from AppContextHolder rather than the context parameter, and passes
            // the final debug value, which the log tags may have raised.
            AthenaAnalytics.init(AppContextHolder.getContext(), "SSP", 2411,
                    AdSdkConfig.config.debug, false);
            Config.environment = AdSdkConfig.config.testDevice ? "test" : "online";
            // Applied again because the snapshot's debug value may have changed since the first
            // assignment above.
            Logger2.getInstance().logger.config.enabled = AdSdkConfig.config.debug;
            // A failed cast or registration is only logged, so the setup above still counts as
            // done.
            try {
                Application application = (Application) AppContextHolder.getContext().getApplicationContext();
                if (application != null) {
                    Logger2.getInstance().d(3, "ssp_measure", "MeasureSessionManager 初始化的时候 注册 Activity生命周期回调监听");
                    application.registerActivityLifecycleCallbacks(new MeasureActivityCallbacks());
                }
            } catch (Exception e) {
                Logger2.getInstance().d(3, "ssp_measure", Log.getStackTraceString(e));
            }
        }
        Logger2.getInstance().d(3, "sdk_init", "ExistsCheck -ssp-> SspAd.init");
    }


    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return AdxNative.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return AdxInterstitia.class;
    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return AdxBanner.class;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        return AdxSplash.class;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

    /**
     * Returns null, so no video ad class is supplied and callers must allow for null.
     */
    @Override
    public Class<? extends BaseVideo> getVideoClass() {
        return null;
    }

    /**
     * Returns null, so no price-query class is supplied either.
     */
    @Override
    public Class getQueryPriceClass() {
        return null;
    }

    public void check() {

    }
}
