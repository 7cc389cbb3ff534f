/*
 * Maps a push notification to the id of the Android notification channel it is posted on. Each id
 * is the app's package name plus a suffix. The suffix is the server-supplied channelId when
 * present, otherwise a fixed social or media suffix chosen from the notification url.
 */
package com.fentedex.news.fcm;

import android.text.TextUtils;

import app.config.NetworkStatusUtil;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;

public final class NotificationChannels {

    /**
     * Computed when the class loads, so BaseApp's context must be available before first use.
     */
    public static final String MEDIA_CHANNEL_ID = BaseApp.getAppContext().getPackageName() + ".media";
    public static final String SOCIAL_CHANNEL_ID = BaseApp.getAppContext().getPackageName() + ".social";

    public static String getChannelId(NotificationInfo info) {
        if (info == null) {
            return null;
        }

        // Falls back to the fixed channels when channelId is empty or
        // NetworkStatusUtil.isRestricted() is true; otherwise a channelId of "sports" becomes the
        // package name plus ".sports".
        if (TextUtils.isEmpty(info.channelId) || NetworkStatusUtil.isRestricted()) {
            return isSocialNotification(info) ? SOCIAL_CHANNEL_ID : MEDIA_CHANNEL_ID;
        }

        return BaseApp.getAppContext().getPackageName() + "." + info.channelId;
    }

    public static boolean isSocialNotification(NotificationInfo info) {
        return info != null &&
                (ReportUtils.isChatLink(info.url)
                        || info.url.contains("chat_detail")
                        || info.url.contains("replies_detail"));
    }
}
