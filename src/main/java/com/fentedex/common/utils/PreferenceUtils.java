/*
 * Gives access to the app's named SharedPreferences files and clears its cached data. Each getter
 * opens a file by name through the application context. Most alias getters return the same
 * africa_news file and so share one key space, while getNotificationPrefs shares push_cache.
 * clearCaches and reset empty the channel cache and drop specific cached keys.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentedex.common.BaseApp;

public final class PreferenceUtils {
    public static int cacheVersion = 3;
    /** Index of the inbox tab in the home tab bar; HomeFragment sets it when it builds the tabs. */
    public static int oldInsertPosition = 4;

    public static void clearCaches() {
        // The whole channel cache file is emptied, but only the named keys are removed from the
        // app and push files, so their other settings survive.
        getChannelCachePrefs().edit().clear().apply();
        getAppPrefs().edit().remove("FOLLOW_TABS_CAHCE").apply();
        // apply updates memory at once and writes to disk later, so a read right after this
        // already sees the keys gone.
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
    public static SharedPreferences getPrefs(String name) {
        // MODE_PRIVATE keeps each file to this app, and every getter needs BaseApp.getAppContext()
        // to return a context.
        return BaseApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        // From here through getLimitPrefs every getter returns the africa_news file, so keys
        // written through any one of them are visible through all.
        return getAppPrefs();
    }

    public static SharedPreferences getCommonPrefs() {
        return getAppPrefs();
    }

    public static SharedPreferences getAppPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getDefault() {
        return getAppPrefs();
    }

    public static SharedPreferences getDefaultPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getSharedPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences prefs() {
        return getAppPrefs();
    }

    public static SharedPreferences getUserPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getConfigPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getCounterPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getDebugPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getLocationPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getArticlePreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getVideoPreferences() {
        return getAppPrefs();
    }

    public static SharedPreferences getLimitPrefs() {
        return getAppPrefs();
    }

    public static SharedPreferences getPreferences(String name) {
        // Any name opens that file, creating it if needed.
        return getPrefs(name);
    }

    public static SharedPreferences getNotificationPrefs() {
        // Returns push_cache, sharing keys with getPushPrefs and the keys that clearCaches
        // removes.
        return getPushPrefs();
    }

    /** Clears the cached channel lists and keys, as clearCaches does. */
    public static void reset() {
        clearCaches();
    }
}
