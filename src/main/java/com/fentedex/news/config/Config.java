/*
 * Holds process-wide static state and the server calls that fill it. The common config is
 * requested with the key list and handed to CommonConfigObserver. The IP country lookup records
 * the detected country and, while no country is saved, applies the country it found through
 * SplashActivity. Sensitive publishers are loaded from preferences when the class is first used
 * and replaced whole by setSensitivePublishers. Preloaded articles sit in a concurrent map keyed
 * by id, which the lookup methods read.
 */
package com.fentedex.news.config;

import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.VideoSourceApp;
import com.fentedex.news.network.ApiService;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import app.country.Country;
import app.country.CountryManager;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings the server hands out at run time (common config), and the state the screens share:
 * blocked leagues, sensitive publishers, A/B switches, the unread count and preloaded articles.
 */
public final class Config {
    /** Keys of the common config that CommonConfigObserver applies. */
    public static final String[] COMMON_CONFIG_KEYS = {"sensitivePublisher", "latest_news_ids", "lannetro_ab_test",
            "video_download_app", "user_hobby_config", "push_channel_config", "push_channel_config_google",
            "all_main_tab_icon_text2", "notification_hot_bar", "more_ad_config_ke"};

    public static final ArrayList<FollowLabelData> blockedList = new ArrayList<>();
    public static final ArrayList<FollowLabelData> footballFollowLabels = new ArrayList<>();
    public static final ArrayList<VideoSourceApp> videoSourceApps = new ArrayList<>();
    /** Article id to the title shown instead of its own (latest_news_ids). */
    public static final Map<String, String> titleOverrides = new HashMap<>();
    public static final ArrayList<String> sensitivePublishers = new ArrayList<>();
    public static final ArrayList<String> pendingChannelUpdates = new ArrayList<>();
    /** Articles loaded ahead of being opened, by id. */
    public static final Map<String, ListArticle> cache = new ConcurrentHashMap<>();
    /** Unread messages, shown as the red point of the inbox. */
    public static int retryCount;
    public static int systemVersion;
    public static int itemType;
    /**
     * Set true only when the IP lookup returns a non-empty country code. A failed lookup leaves it
     * unchanged.
     */
    public static boolean isCountryFetched;
    public static boolean lannetroAbTest;
    public static boolean useYoutubeApi;
    public static String locationEncryptKey = "";

    static {
        // Runs on first use of Config, so a saved list is in force before any server config
        // arrives. The preference store is cast to AppPreferences to reach getString2.
        String saved = ((AppPreferences) BaseApp.getAppPreferences()).getString2("sensitive_publisher");
        if (!TextUtils.isEmpty(saved)) {
            setSensitivePublishers(saved);
        }
    }

    /** Comma-separated names of publishers (or hosts) whose content is not opened. */
    public static void setSensitivePublishers(String value) {
        // Clearing first makes each call replace the list rather than add to it.
        sensitivePublishers.clear();
        // Example: " a, ,b" splits into " a", " " and "b". The blank part is dropped and the
        // others are trimmed, giving [a, b].
        for (String name : value.split(",")) {
            if (!TextUtils.isEmpty(name.trim())) {
                sensitivePublishers.add(name.trim());
            }
        }
    }

    public static boolean isBlocked(String name) {
        // An exact, case-sensitive match against the trimmed names. Null is never blocked.
        return name != null && sensitivePublishers.contains(name);
    }

    /** Stores the push channel tab of the current country as "name|id|url"; nulls remove it. */
    public static void setPushChannel(String name, String id, String url) {
        // One entry per country id, so switching country reads a different tab.
        String key = "push_channel_tab_" + CountryManager.getCountryId();
        if (name == null || id == null) {
            PreferenceUtils.getPreferences().edit().remove(key).apply();
        } else {
            // Example: name "Sports", id "12" and url null store "Sports|12|null", since string
            // concatenation writes null as that text.
            PreferenceUtils.getPreferences().edit().putString(key, name + "|" + id + "|" + url).apply();
        }
    }

    /** The teams picked in onboarding, as JSON array text, sent with the next interest request. */
    public static void saveSelectedTeams(String teams) {
        PreferenceUtils.getAppPrefs().edit().putString("like_team", teams).apply();
    }

    public static ListArticle findArticle(String id) {
        // ConcurrentHashMap rejects a null key on get. A null id is therefore answered here with
        // null instead of an exception.
        return id == null ? null : cache.get(id);
    }

    public static ListArticle getArticle(String id) {
        return findArticle(id);
    }

    public static ListArticle findPreLoadArticle(String id) {
        return findArticle(id);
    }

    /** The preloaded articles, shown in For You before its first load; null when there are none. */
    public static List<ListArticle> getPresetArticles() {
        // Returns a copy of the values in no set order, so the caller can change it without
        // touching the cache.
        return cache.isEmpty() ? null : new ArrayList<>(cache.values());
    }

    /** Loads the common config from the server and applies it. */
    public static void fetchCommonConfig() {
        // The keys go as one JSON array string, such as
        // ["sensitivePublisher","latest_news_ids",...]. No observeOn is applied, so the observer
        // runs on the io scheduler, off the main thread.
        ApiClient.create(ApiService.class).getCommonConfigObsevable(new JSONArray(Arrays.asList(COMMON_CONFIG_KEYS)).toString())
                .subscribeOn(Schedulers.io()).subscribe(new CommonConfigObserver());
    }

    /**
     * Asks the server which country the device's address is in; the observer gets its code, or
     * null when the lookup fails. While no country is saved, a country the app serves is taken as
     * a SIM's is (SplashActivity.initSplash), with its channels.
     */
    public static void fetchCountryByIp(Observer observer) {
        // The request time is saved before the call is made, so it is recorded even when the
        // lookup fails.
        PreferenceUtils.getAppPrefs().edit().putLong("GET_COUNTRY_BY_IP_TIME", System.currentTimeMillis()).apply();
        ApiClient.create(com.fentedex.common.network.ApiService.class).getCountryByIp().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                // Only a body with bizCode 10000 counts as an answer. Anything else, including an
                // HTTP error with a null body, gives a null code.
                String code = body != null && body.bizCode == 10000 ? body.data : null;
                if (!TextUtils.isEmpty(code)) {
                    CountryManager.detectedCountry = code;
                    isCountryFetched = true;
                    Country country = CountryManager.findCountry(code, CountryManager.getDeviceLanguage());
                    // The country is applied only while the saved country code is "none", so a
                    // country already saved is never overwritten here.
                    if (country != null && "none".equals(CountryManager.getSavedCountryCode())) {
                        SplashActivity.applyCountryChoice(country);
                    }
                }
                // The observer is called on both paths, with null as the Observable argument. The
                // code it gets may be null or empty.
                observer.update(null, code);
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                observer.update(null, null);
            }
        });
    }

    public static void requestCountryByIp(Observer observer) {
        fetchCountryByIp(observer);
    }
}
