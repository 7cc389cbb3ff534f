/*
 * Handles an install referrer broadcast. It first forwards the broadcast to the imported
 * single-install receiver, then stores any non-empty referrer in the app preferences, and finally
 * sets the app channel from it if no channel is set yet.
 */
package com.fentedex.news.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.config.AppVersionProvider;
import com.fentedex.common.utils.PreferenceUtils;
import com.appsflyer.SingleInstallBroadcastReceiver;

@Deprecated
public class NewsCampainTrackingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Forwarding happens before the null checks, so every broadcast reaches the forwarded
        // receiver.
        new SingleInstallBroadcastReceiver().onReceive(context, intent);
        if (intent == null || intent.getStringExtra("referrer") == null) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            PreferenceUtils.getAppPrefs().edit().putString("receiver_refer", referrer).apply();
        }
        // Only an unset channel is filled: a referrer longer than 32 chars sets "googleplay",
        // while a shorter one, e.g. "abc", becomes the channel as is.
        if (AppVersionProvider.getChannel() == null) {
            if (!TextUtils.isEmpty(referrer) && referrer.length() > 32) {
                AppVersionProvider.setChannel("googleplay");
            } else {
                AppVersionProvider.setChannel(referrer);
            }
        }
    }
}
