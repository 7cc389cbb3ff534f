/*
 * Logs a one-time "Plugin_Cold_Start" analytics event, with the milliseconds from startTime to the
 * moment plugin loading finishes. The "first" flag in the "plugin_cold_start" preferences is
 * cleared after logging, so later finish callbacks log nothing. Progress callbacks are ignored.
 */
package com.fentedex.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import com.fentedex.common.utils.PreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.elteria.apkplug.service.AsyncEventListener;

public final class PluginColdStartListener implements AsyncEventListener {
    public final App app;
    public final long startTime;

    @Override
    public final void onProgress(int eventType, int eventId) {

    }
    @Override
    public final void onFinish(int eventId) {
        SharedPreferences prefs = PreferenceUtils.getPrefs("plugin_cold_start");
        // A missing flag defaults to true, so a fresh install logs once.
        if (prefs.getBoolean("first", true)) {
            Bundle bundle = new Bundle();
            // startTime must come from SystemClock.elapsedRealtime for this difference to be
            // meaningful.
            bundle.putLong("time", SystemClock.elapsedRealtime() - startTime);
            FirebaseAnalytics.getInstance(app).logEvent("Plugin_Cold_Start", bundle);
            prefs.edit().putBoolean("first", false).apply();
        }
    }
    public PluginColdStartListener(App app, long startTime) {
        this.app = app;
        this.startTime = startTime;
    }

}
