/*
 * Fetches the open-screen ad list on the io scheduler and keeps only its ads, as Gson JSON. getAds
 * later parses that JSON back into a typed list.
 */
package com.fentedex.news.config;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The open-screen ads the server configures, kept under "splash_open_ad" for the next start.
 */
public final class SplashAdConfig {

    /** Fetches the open-screen ad config and keeps it; a failure keeps the previous one. */
    public static void load() {
        ApiClient.create(ApiService.class).refreshSplashOpenAd().subscribeOn(Schedulers.io()).subscribe(response -> {
            // Only a bizCode 10000 answer with data replaces what is stored. The error handler
            // does nothing, so the last good list stays.
            if (response != null && response.bizCode == 10000 && response.data != null) {
                PreferenceUtils.getAppPrefs().edit().putString("splash_open_ad", GsonHolder.GSON.toJson(response.data.ads)).apply();
            }
        }, error -> {
        });
    }

    /** The kept open-screen ads, or null when none were loaded. */
    public static List<ListArticle.Ad> getAds() {
        String json = PreferenceUtils.getAppPrefs().getString("splash_open_ad", null);
        // The type token carries List<ListArticle.Ad>, so Gson builds Ad objects rather than
        // generic maps.
        return json == null ? null : GsonHolder.GSON.fromJson(json, new AdListTypeToken().getType());
    }
}
