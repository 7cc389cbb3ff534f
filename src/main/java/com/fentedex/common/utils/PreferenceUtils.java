package com.fentedex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentedex.common.BaseApp;

public final class PreferenceUtils {
    public static int cacheVersion = 3;

    /**
     * Wipes the whole channel cache file, but removes only the named keys from the app and push
     * files. Other entries there are kept.
     */
    public static void clearCaches() {
        getChannelCachePrefs().edit().clear().apply();
        // Keys are removed by exact string, so this must match the spelling used when the key was
        // written.
        getAppPrefs().edit().remove("FOLLOW_TABS_CAHCE").apply();
        getPushPrefs().edit().remove("sp_key_ongoing_cache_time").remove("sp_key_ongoing_notify_cache").apply();
    }
    public static SharedPreferences getBadgePrefs() {
        return getPrefs("africa_news_badge");
    }
    public static SharedPreferences getChannelCachePrefs() {
        return getPrefs("africa_news_channel_cache");
    }
    public static SharedPreferences getAppPrefs() {
        return getPrefs("africa_news");
    }
    public static SharedPreferences getJsonConfigPrefs() {
        return getPrefs("json_config");
    }
    public static SharedPreferences getKeyValuePrefs() {
        return getPrefs("africa_key_value");
    }
    public static SharedPreferences getNoInternetPrefs() {
        return getPrefs("no_internet_cache");
    }
    public static SharedPreferences getPushPrefs() {
        return getPrefs("push_cache");
    }
    /**
     * Every file is opened in private mode. The app context must already be set.
     */
    public static SharedPreferences getPrefs(String name) {
        return BaseApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
