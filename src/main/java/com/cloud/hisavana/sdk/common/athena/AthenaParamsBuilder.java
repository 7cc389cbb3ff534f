/*
 * Flattens an ad response and the device's attributes into a Bundle of string keys for tracking
 * events. buildAdParams first calls addDeviceParams, so the ad fields are written on top of the
 * device fields. addDeviceParams fills the lazily populated static fields of DeviceInfoCache on
 * first use and reuses them on later calls, so only the first call pays for querying the system.
 */
package com.cloud.hisavana.sdk.common.athena;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fentedex.news.JsonUtil;
import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.cloud.hisavana.sdk.common.util.LocationCache;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.NativeBean;
import app.ads.AdSdkConfig;
import app.util2.AppRuntime;
import app.context.AppContextHolder;

public final class AthenaParamsBuilder {

    /**
     * Fills and returns the caller's extra bundle when it is non-null, or a new one otherwise. ad
     * is dereferenced without a check, so it must not be null. Keys are put in order, so a key in
     * extra with the same name as one written here is replaced.
     */
    public static Bundle buildAdParams(AdsDTO ad, Bundle extra) {
        Bundle data = addDeviceParams(extra);
        data.putString("request_id", ad.getRid());
        data.putString("code_seat_id", ad.getCodeSeatId());
        data.putInt("code_seat_type", ad.getCodeSeatType());
        data.putInt("cache_time", ad.getCacheTime());
        data.putInt("id", ad.getId());
        data.putLong("advertiser_id", ad.getAdvertiserId());
        data.putLong("plan_id", ad.getPlanId());
        data.putLong("ad_group_id", ad.getAdGroupId());
        data.putLong("ad_creative_id", ad.getAdCreativeId());
        data.putString("package_name", ad.getPackageName());
        data.putString("click_url", ad.getClickUrl());
        data.putString("tracking_secret_key", ad.getShowTrackingSecretKey());
        data.putString("default_ad_expiration_time", ad.getDefaultAdExpirationTime());
        data.putInt("default_ad_show_count", ad.getDefaultAdShowCount());
        data.putInt("is_default_ad_first_show", ad.getIsDefaultAdFirstShow());
        data.putString("image_url", ad.getAdImgUrl());
        data.putInt("image_width", ad.getAdImageWidth());
        data.putInt("image_height", ad.getAdImageHeight());
        // Native fields are optional: without a native object the bundle lacks the version,
        // rating, text, logo and main image keys rather than holding defaults.
        if (ad.getNativeObject() != null) {
            data.putString("version", ad.getNativeObject().getVersion());
            data.putInt("rating", ad.getNativeObject().getRating());
            data.putString("title_text", ad.getNativeObject().getTitleTxt());
            data.putString("descript_text", ad.getNativeObject().getDescriptionTxt());
            // The button text depends on the ad's install-apk value, which is passed through to
            // the native object.
            data.putString("button_text", ad.getNativeObject().getButtonTxt(ad.getInstallApk()));
            if (ad.getNativeObject().getLogo() != null) {
                data.putString("logo_url", ad.getNativeObject().getLogoUrl());
                data.putInt("logo_width", ad.getNativeObject().getLogo().getWidth());
                data.putInt("logo_height", ad.getNativeObject().getLogo().getHeight());
            }
            // Only the first main image is reported. An empty list is skipped like a null one, so
            // get(0) cannot throw.
            if (ad.getNativeObject().getMainImages() != null
                    && ad.getNativeObject().getMainImages().size() > 0) {
                data.putString("main_image_url", ad.getNativeObject().getMainImages().get(0).getUrl());
                data.putInt("main_image_width", ad.getNativeObject().getMainImages().get(0).getWidth());
                data.putInt("main_image_height", ad.getNativeObject().getMainImages().get(0).getHeight());
            }
        }
        // login_time and show_ts come from two separate currentTimeMillis calls, so they can
        // differ slightly.
        data.putLong("login_time", System.currentTimeMillis());
        data.putInt("is_default_ad", ad.getIsDefaultAd());
        data.putInt("actual_show_rate", ad.getActualShowRate());
        data.putLong("show_ts", System.currentTimeMillis());
        data.putInt("is_effective_show", ad.getIsEffectiveShow());
        data.putString("app_id", AdSdkConfig.tag);
        // The deeplink list is written in its toString form, and only when it has at least one
        // entry.
        if (ad.getStoreDeeplink() != null && ad.getStoreDeeplink().size() > 0) {
            data.putString("click_urls", ad.getStoreDeeplink().toString());
        }
        AdSdkConfig.AdSdkConfigSnapshot options = AdSdkConfig.config;
        // Reports 1 only when a config snapshot exists and marks a test device; a missing snapshot
        // counts as 0.
        data.putInt("is_test_request", options != null ? (options.testDevice ? 1 : 0) : 0);
        if (ad.getAbTest() != null) {
            data.putString("abTest", JsonUtil.toJson(ad.getAbTest()));
        }
        data.putString("extInfo", ad.getExtInfo());
        // request_type is left out rather than defaulted when the ad carries no request bean.
        if (ad.getImpBeanRequest() != null) {
            data.putInt("request_type", ad.getImpBeanRequest().requestType);
        }
        return data;
    }

    /**
     * Cached strings that are empty and cached ints equal to -1 trigger a fresh lookup. A lookup
     * that itself yields empty or -1 is therefore retried on the next call.
     */
    public static Bundle addDeviceParams(Bundle data) {
        if (data == null) {
            data = new Bundle();
        }
        if (TextUtils.isEmpty(DeviceInfoCache.sessionId)) {
            DeviceInfoCache.sessionId = DeviceUtil.generateSessionId();
        }
        data.putString("session_id", DeviceInfoCache.sessionId);
        if (TextUtils.isEmpty(DeviceInfoCache.sdkVersion)) {
            // Falls back to the built-in SDK version string only while the cache holds no other
            // value.
            DeviceInfoCache.sdkVersion = "1.3.2.2";
        }
        data.putString("sdk_version", DeviceInfoCache.sdkVersion);
        data.putString("user_agent", DeviceInfoCache.getUserAgent());
        data.putInt("type", DeviceInfoCache.getDeviceType());
        if (TextUtils.isEmpty(DeviceInfoCache.manufacturer)) {
            DeviceInfoCache.manufacturer = Build.MANUFACTURER;
        }
        data.putString("make", DeviceInfoCache.manufacturer);
        data.putString("ostype", "Android");
        // These identifier hashes are fetched through DeviceUtil on every call rather than cached
        // in DeviceInfoCache.
        data.putString("imei_sha1", DeviceUtil.getImeiSha1());
        data.putString("imei_md5", DeviceUtil.getImeiMd5());
        data.putString("androidId_sha1", DeviceUtil.getAndroidIdSha1());
        data.putString("androidId_md5", DeviceUtil.getAndroidIdMd5());
        if (DeviceInfoCache.screenWidth == -1) {
            DeviceInfoCache.screenWidth = AppRuntime.getScreenWidth();
        }
        data.putInt("screen_width", DeviceInfoCache.screenWidth);
        if (DeviceInfoCache.screenHeight == -1) {
            // Without an application context the height stays -1 and is retried next time; the
            // width lookup above has no such check.
            DeviceInfoCache.screenHeight = AppContextHolder.getContext() == null ? -1 : AppRuntime.getRealDisplayMetrics().heightPixels;
        }
        data.putInt("screen_height", DeviceInfoCache.screenHeight);
        if (DeviceInfoCache.screenDensity == -1) {
            DisplayMetrics metrics = AppRuntime.getRealDisplayMetrics();
            // The cast truncates, so a density of 2.75 is stored as 2. A missing metrics object
            // stores -1, so the next call tries again.
            DeviceInfoCache.screenDensity = (int) (metrics == null ? -1f : metrics.density);
        }
        data.putInt("screen_density", DeviceInfoCache.screenDensity);
        data.putString("base_station", DeviceUtil.getBaseStation());
        // loadLocation runs before each of the three reads, so each value reflects the location
        // cache at that moment.
        LocationCache.loadLocation();
        data.putDouble("latitude", LocationCache.latitude);
        LocationCache.loadLocation();
        data.putDouble("longitude", LocationCache.longitude);
        LocationCache.loadLocation();
        data.putLong("coordtime", LocationCache.coordTime);
        data.putString("imsi", DeviceInfoCache.getImsi());
        // DeviceUtil.shouldFetch decides from the current value and its counter whether to read
        // the MAC again; otherwise the cached value, possibly null, is put.
        if (DeviceUtil.shouldFetch(DeviceInfoCache.mac, DeviceInfoCache.macFetchCount)) {
            DeviceInfoCache.mac = DeviceUtil.getMacAddress();
        }
        data.putString("mac", DeviceInfoCache.mac);

        return data;
    }

}
