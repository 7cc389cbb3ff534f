/*
 * Runnable whose three untyped slots are cast according to type. Type 0 handles a Transsion push
 * token: outside the palmstore channel it always updates AppsFlyer, then stores supplier and token
 * as one string. Only when that string has changed does it clear the subscription flag, report the
 * token, and either mark FeatureFlags ready or bind device and user. Any other type casts the
 * slots to audio and decoder types and forwards them to a listener.
 */
package com.fentedex.news.fcm;

import android.content.Context;

import app.config.AppVersionProvider;
import app.config.FeatureFlags;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.appsflyer.AppsFlyerLib;
import com.google.android.exoplayer2.Format;

public final class TransssionTokenTask implements Runnable {
    public final int type;
    public final Object context;
    public final Object appId;
    public final Object token;

    public TransssionTokenTask(int type, Object context, Object appId, Object token) {
        this.type = type;
        this.context = context;
        this.appId = appId;
        this.token = token;

    }

    @Override
    public final void run() {
        switch (type) {
            case 0: { //Context context, String s, String token
                final Context context = (Context) this.context;
                String s = (String) appId;
                String token = (String) this.token;
                if (!AppVersionProvider.getDefaultChannel().equalsIgnoreCase("palmstore")) {
                    AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
                }
                // The key joins supplier and token, so supplier "fcm" and token "t1" give
                // "fcm_t1"; the stored default "" never matches, because every key contains "_".
                String newToken = s + "_" + token;
                String oldToken = PreferenceUtils.getAppPrefs().getString("transsion_token", "");
                // A repeated callback with the same pair does nothing further, so the report and
                // binding run once per distinct key.
                if (!newToken.equals(oldToken)) {
                    // The flag reset and the new key are written in one apply(), so they are saved
                    // together.
                    PreferenceUtils.getAppPrefs().edit().putBoolean("subscribe_success_transsion", false)
                            .putString("transsion_token", newToken).apply();
                    ReportUtils.reportFcmToken(token);
                    if (DeviceInfo.instance.getInstallationId() == null) {
                        FeatureFlags.isReady = true;
                    } else {
                        PushDeviceIdProvider.getClientId2();
                        AccountManager.getInstance().bindDeviceAndUser();
                    }
                }
                break;
            }
            default: {
                // Default branch: the fields are reinterpreted as a listener holder, a Format and
                // a DecoderReuseEvaluation, unlike the names the constructor gives them.
                com.google.android.exoplayer2.audio.l_2.a_2 audioSinkListener = (com.google.android.exoplayer2.audio.l_2.a_2) this.context;
                Format format = (Format) this.appId;
                com.google.android.exoplayer2.decoder.DecoderReuseEvaluation reuseEvaluation = (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) this.token;
                com.google.android.exoplayer2.audio.l_2 listener = audioSinkListener.b;
                listener.b();
                listener.w(format, reuseEvaluation);
                break;
            }
        }
    }
}
