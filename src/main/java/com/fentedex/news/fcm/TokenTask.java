/*
 * Runnable with three untyped slots whose meaning depends on type. Type 0 handles a new push token
 * from PushReceiver. It forwards the token to AppsFlyer and reporting, logs it to Firebase
 * Analytics, and either marks FeatureFlags ready or rebinds device and user. Any other type starts
 * playback of a playlist in AudioPlayer from a NewsDetailActivity data callback.
 */
package com.fentedex.news.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.os.ReportHelpers;

import app.config.AppVersionProvider;
import app.config.FeatureFlags;
import app.crash.report.ArticleListTransformer;
import app.listening.AudioPlayer;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class TokenTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object context;
    public final Object payload;

    public TokenTask(int type, Object owner, Object context, Object payload) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                PushReceiver pushReceiver = (PushReceiver) owner;
                final Context appContext = (Context) context;
                Intent intent = (Intent) payload;
                // The token comes from the EXTRA_TOKEN extra of the broadcast intent.
                String token = intent.getStringExtra("EXTRA_TOKEN");
                // AppsFlyer's uninstall token is not updated for the palmstore channel; the
                // comparison ignores case.
                if (!AppVersionProvider.getDefaultChannel().equalsIgnoreCase("palmstore")) {
                    AppsFlyerLib.getInstance().updateServerUninstallToken(appContext, token);
                }
                ReportUtils.reportFcmToken(token);
                // The report carries brand, model, token and SDK level in the builder's generic
                // fields.
                ReportHelpers.submit(new Report.Builder().setAction("token_change").setActionParam(Build.BRAND).setReferrer(Build.MODEL).setItemId(token).setReadTime(Build.VERSION.SDK_INT));
                // With no installation id yet, only FeatureFlags.isReady is set; otherwise
                // subscribe_success is reset to false before device and user are bound.
                if (DeviceInfo.instance.getInstallationId() == null) {
                    FeatureFlags.isReady = true;
                } else {
                    PreferenceUtils.getAppPrefs().edit().putBoolean("subscribe_success", false).apply();
                    AccountManager.getInstance().bindDeviceAndUser();
                }
                // The same token is also sent to Firebase Analytics under the "token" parameter.
                Bundle params = ArticleListTransformer.createBundle("token", token);
                FirebaseAnalytics.getInstance(appContext).logEvent("on_new_token_in_main", params);
                break;
            }

            default: {
                DataCallback dataCallback = (DataCallback) owner;
                AudioPlayer audioPlayer = (AudioPlayer) context;
                List res = (List) payload;
                // owner must be a NewsDetailActivity.DetailDataCallback, context an AudioPlayer
                // and payload the list to play; the playlist name comes from the callback's outer
                // activity.
                NewsDetailActivity.DetailDataCallback mDataCallback = (NewsDetailActivity.DetailDataCallback) dataCallback;
                audioPlayer.playPlaylist(mDataCallback.outer.playListName, false, res);
                break;
            }

        }
    }
}
