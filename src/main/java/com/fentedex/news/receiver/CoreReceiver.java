/*
 * Static helpers that set or clear the configs of the HotSearchBar singleton; the context argument
 * is never used.
 */
package com.fentedex.news.receiver;

import android.content.Context;

import com.fentedex.common.utils.GsonHolder;
import com.fentedex.news.data.NotificationHotSearchConfig;
import com.fentedex.news.notification.HotSearchBar;

/**
 * Feeds the hot-search bar of the ongoing notification with the words of the
 * "notification_hot_bar" config, a JSON array of {text, url}.
 */
public final class CoreReceiver {

    public static void updateHotSearchBar(Context context, String hotWords) {
        // Gson turns the JSON array into configs. Malformed JSON throws, and a null string gives
        // null, which has the same effect as clearReceiverData's setConfigs(null).
        HotSearchBar.getInstance().setConfigs(GsonHolder.GSON.fromJson(hotWords, NotificationHotSearchConfig[].class));
    }

    public static void updateHotBar(Context context, String config) {
        updateHotSearchBar(context, config);
    }

    /** Empties the bar, as when the country changes; the words of the new country load later. */
    public static void clearReceiverData(Context context, String unused) {
        HotSearchBar.getInstance().setConfigs(null);
    }
}
