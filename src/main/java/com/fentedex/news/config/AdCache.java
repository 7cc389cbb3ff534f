/*
 * Keeps ad objects in static fields for this process and as Gson JSON in the app preferences. A
 * stored ad survives a restart, while the static fields start null on every launch.
 */
package com.fentedex.news.config;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.Ads;
import com.fentedex.news.data.UserCenterAdData;

/**
 * The app's own ads kept between launches: the For You list ad and the splash ad (read by the
 * splash screen from "splash_ad"), and the user-centre banner of this session.
 */
public final class AdCache {
    /** Image options of the ad pictures. */
    public static final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    public static Ads listAd;
    public static UserCenterAdData userCenterAd;

    /** Keeps the ad of the For You list; null forgets it. */
    public static void saveListAd(Ads ad) {
        listAd = ad;
        store("list_ad", ad);
    }

    public static void save(Ads ad) {
        saveListAd(ad);
    }

    public static void saveSplashAd(Ads ad) {
        store("splash_ad", ad);
    }

    /**
     * A null ad removes the key, so readers such as getReadArt find no entry and return null.
     */
    public static void store(String key, Ads ad) {
        if (ad == null) {
            PreferenceUtils.getAppPrefs().edit().remove(key).apply();
        } else {
            PreferenceUtils.getAppPrefs().edit().putString(key, GsonHolder.GSON.toJson(ad)).apply();
        }
    }

    /** The splash ad saved under "splash_ad", or null when there is none. */
    public static Ads getReadArt() {
        String json = PreferenceUtils.getAppPrefs().getString("splash_ad", null);
        // Parses the stored JSON back with the same Gson instance that wrote it. A missing key
        // yields null without parsing.
        return json == null ? null : GsonHolder.GSON.fromJson(json, Ads.class);
    }
}
