/*
 * Loads the items for the ongoing notification. It prefers a cached JSON copy when that copy is
 * fresh enough, and otherwise falls back to NotificationHelper's network fetch. Fresh cached items
 * go out through NotificationHelper's finish broadcast, marked with true.
 */
package com.fentedex.news.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.KeepAliveNotification;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import config.ConfigManager;

public final class NotificationContentTask implements Runnable {

    public final boolean useCache;

    public final Context context;

    @Override
    public final void run() {
        if (!useCache) {
            NotificationHelper.fetchKeepAliveNotifications(context);
            return;
        }

        // Example: ongoing_cache_seconds 300 gives 300,000 ms. Data saved 120 s ago is 120,000 ms
        // old and is used; data saved 400 s ago is not. A missing timestamp reads as 0, which
        // makes the age the whole epoch time, so the cache is skipped.
        long cacheMillis = ConfigManager.getInstance().getLong("ongoing_cache_seconds") * 1000L;
        SharedPreferences sp = PreferenceUtils.getPushPrefs();
        long cacheTime = System.currentTimeMillis() - sp.getLong("sp_key_ongoing_cache_time", 0);

        ArrayList<KeepAliveNotification> list = null;
        if (cacheMillis >= cacheTime) {
            String cacheData = sp.getString("sp_key_ongoing_notify_cache", null);
            if (cacheData != null) {
                Type type = new NotificationListToken().getType();
                try {
                    // A parse failure is logged and leaves the list null, so the task falls
                    // through to the network fetch.
                    list = (ArrayList<KeepAliveNotification>) new Gson().fromJson(cacheData, type);
                } catch (Exception e) {
                    Log.e("h", Log.getStackTraceString(e));
                }
            }
        }

        // An empty cached list counts as no cache.
        if (list != null && !list.isEmpty()) {
            NotificationHelper.sendFinishFetchBroadcast(context, list, true);
            return;
        }

        NotificationHelper.fetchKeepAliveNotifications(context);
    }

    public NotificationContentTask(Context context, boolean useCache) {
        this.useCache = useCache;
        this.context = context;
    }
}
