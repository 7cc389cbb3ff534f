package com.fentedex.news;

import android.text.TextUtils;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.config.ChannelManager;
import com.daemon.sdk.api.DaemonClient;

import app.country.CountryManager;

/**
 * Schedules the daemon job and then, unless the saved country code is "none", moves two JSON
 * strings, "user_channel" and "local_area_list", from the app preferences to the JSON config
 * preferences and refreshes channels. Each moved value is blanked in the source, so later runs
 * skip it.
 */
public final class PrefsSyncTask implements Runnable {
    @Override
    public final void run() {
        int defaultValue = App.DEFAULT_VALUE;
        // Runs before the country check, so the job is scheduled even when the country is "none".
        DaemonClient.scheduleJob();

        String savedCountryCode = CountryManager.getSavedCountryCode();
        // Nil CC
        if ("none".equals(savedCountryCode)) {
            // With country "none", no migration or channel refresh happens.
            return;
        }

        String channelJson = PreferenceUtils.getAppPrefs().getString("user_channel", "");
        // Empty means the value was already moved or never set. A copied value overwrites whatever
        // the config preferences held.
        if (!TextUtils.isEmpty(channelJson)) {
            PreferenceUtils.getJsonConfigPrefs().edit().putString("user_channel", channelJson).apply();
            PreferenceUtils.getAppPrefs().edit().putString("user_channel", "").apply();
        }

        String localAreaJson = PreferenceUtils.getAppPrefs().getString("local_area_list", "");
        if (!TextUtils.isEmpty(localAreaJson)) {
            PreferenceUtils.getJsonConfigPrefs().edit().putString("local_area_list", localAreaJson).apply();
            PreferenceUtils.getAppPrefs().edit().putString("local_area_list", "").apply();
        }

        // Runs last, after both moves have been applied.
        ChannelManager.getInstance().refreshChannels();
    }
}
