/*
 * Static helpers around notifications. The read-state and count helpers run their database work on
 * the shared notification DAO through ThreadUtils.execute. The other helpers check the system
 * switch through NotificationManagerCompat and start either the hint screen or the system settings
 * page.
 */
package com.fentedex.news.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.DBManager;

/**
 * The notification list's read state and unread count, the system notification switch, and the
 * screens that ask the user to turn notifications on.
 */
public final class NotificationUtils {

    /**
     * Receives the number of notifications the DAO reports as unread.
     */
    public interface UnreadCountCallback {
        void onUnreadCountLoaded(int count);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Marks the stored notification as read, off the main thread. */
    public static void markNotificationAsRead(String id) {
        ThreadUtils.execute(() -> DBManager.getInstance(BaseApp.getAppContext()).notificationDao().updateReadStatus(id));
    }

    /** Counts the unread stored notifications off the main thread and hands the count over there. */
    public static void getUnreadCount(UnreadCountCallback callback) {
        // The callback is called inside the same task, right after the query, on whatever thread
        // ThreadUtils runs it on.
        ThreadUtils.execute(() -> callback.onUnreadCountLoaded(
                DBManager.getInstance(BaseApp.getAppContext()).notificationDao().getNoReadCount()));
    }

    /** Asks the user to turn notifications on, unless they are on already. */
    public static void showNotificationPop() {
        Context context = BaseApp.getAppContext();
        if (!areNotificationsEnabled(context)) {
            // The application context is not an Activity, so starting a screen from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, PushTurnOnHintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens the system notification settings of the app, from the fragment if one is given. */
    public static void openNotificationSettings(Fragment fragment, Activity activity) {
        // activity must be non-null even when a fragment is given, because its package name fills
        // EXTRA_APP_PACKAGE.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Behaves exactly like openNotificationSettings with the same arguments.
     */
    public static void openAppNotificationSettings(Fragment fragment, Activity activity) {
        openNotificationSettings(fragment, activity);
    }
}
