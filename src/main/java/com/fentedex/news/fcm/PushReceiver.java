/*
 * Receives app push broadcasts and moves their handling off the calling thread with
 * ThreadUtils.postToDaemon. New-token broadcasts go to TokenTask and received pushes go to
 * RunnableTask2. dispatchPushMessage is the shared entry point for message payloads. It decodes a
 * JSON object into string pairs and hands them to NotifyDataManager through a NotifyRunnable when
 * notifications are enabled.
 */
package com.fentedex.news.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.util.PushSettings;
import app.download.ui.NotifyRunnable;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.RunnableTask2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Selects the new-token branch of TokenTask.
     */
    public static final int TYPE_TOKEN = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Actions other than these two are ignored.
        switch (action) {
            case "com.fentedex.news.ACTION_MESSAGE_SERVICE_ON_NEW_TOKEN":
                ThreadUtils.postToDaemon(new TokenTask(TYPE_TOKEN, this, context, intent));
                break;
            case "com.fentedex.news.ACTION_PUSH_RECEIVED":
                ThreadUtils.postToDaemon(new RunnableTask2(2, context, intent));
                break;
        }
    }

    public static void dispatchPushMessage(@NonNull Context context, long msgId, String json, boolean isGotoAd) {
        final long startTime = App.startTime;
        // When an ad-bound push arrives within 10 seconds of App.startTime and no cold start has
        // been reported yet, a RunnableTask2 is scheduled on the main thread 10 seconds later.
        if (isGotoAd && System.currentTimeMillis() - startTime < 10000 && !SplashActivity.coldStartReported) {
            Runnable task = new RunnableTask2(4, "transsion_push", context);
            ThreadUtils.postToMainDelayed(task, 10000);
        }

        if (!TextUtils.isEmpty(json)) {
            // The anonymous subclass keeps the Map<String, String> generic type available to Gson.
            TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {
            };
            Type type = typeToken.getType();

            // Any throwable, including one from malformed JSON, is swallowed and the message is
            // dropped.
            try {
                Map<String, String> params = new Gson().fromJson(json, type);
                // A msgId of 0 is not added; msgId 5 with {"url":"u"} gives
                // {"url":"u","transsionMsgId":"5"}.
                if (params != null && msgId != 0) {
                    params.put("transsionMsgId", String.valueOf(msgId));
                }

                NotifyDataManager manager = NotifyDataManager.Holder.INSTANCE;
                // Empty maps and a disabled local notification switch both stop the message here.
                if (PushSettings.isNotificationOn() && params != null && params.size() != 0) {
                    ThreadUtils.postToDaemon(new NotifyRunnable(1, manager, params));
                }
            } catch (Throwable ignore) {
                // ignore
            }
        }
    }
}
