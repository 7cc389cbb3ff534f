// Stand-in for the Transsion push SDK (com.transsion.push, not served): whether the user lets the
// app post notifications.
package com.transsion.push.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationAssistUtils {
    private NotificationAssistUtils() {
    }

    public static boolean isOpenNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
