// Stand-in for the Transsion push SDK (com.transsion.push, not served): a tap on a notification the
// SDK posted: it is tracked as a click and the message is opened in its target app.
package com.transsion.push.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;

public final class PushMessageUtils {
    private PushMessageUtils() {
    }

    /** The notification's own broadcast (action "<package>.push.action"). */
    public static void handleMessage(Context context, Intent intent) {
        handleNotificationClick(context, intent);
    }

    public static void handleNotificationClick(Context context, Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("message");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        PushMessage message = new Gson().fromJson(json, PushMessage.class);
        if (message == null || TextUtils.isEmpty(message.packageName)) {
            return;
        }
        Tracker.getInstance().trackClick(message.messageId);
        new MessageLaunchTask(message).run();
    }
}
