/*
 * Stores unread push and reply counts in the badge preferences and keeps the launcher icon badge
 * in step with them. The methods that change a stored count write it and then ask BadgeUtils to
 * refresh, while the two broadcast methods send a given number straight to the launcher. Both
 * broadcast methods name the launcher activity found through the package's launch intent and send
 * nothing when there is none.
 */
package status;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.PreferenceUtils;

import badge.BadgeUtils;

/**
 * Keeps the launcher badge in step with the stored unread push and reply counts: opening a push or
 * a reply lowers them, and every change is sent to the launcher.
 */
public final class ReadStatusHelper {

    /**
     * Keys in the badge preferences; the values written here are never negative, and a missing key
     * reads as 0.
     */
    private static final String KEY_PUSH = "badge_count_of_push";
    private static final String KEY_REPLY = "badge_count_of_reply";

    /** A push (false) or a reply (true) was opened: its count goes to 0 and the badge follows. */
    public static void markOpened(boolean reply) {
        // Writes zero outright rather than decrementing, so opening clears every unread item of
        // that kind at once.
        PreferenceUtils.getBadgePrefs().edit().putInt(reply ? KEY_REPLY : KEY_PUSH, 0).apply();
        BadgeUtils.refresh(BaseApp.getAppContext());
    }

    /** One push notification became read (false) or unread (true). */
    public static void updateUnreadState(boolean unread) {
        SharedPreferences prefs = PreferenceUtils.getBadgePrefs();
        // A missing key counts as 0; for example a stored 0 with unread false gives -1, which the
        // next line clamps back to 0.
        int count = prefs.getInt(KEY_PUSH, 0) + (unread ? 1 : -1);
        // apply writes to disk later but updates the in-memory preferences at once, so the refresh
        // below already reads the new count.
        prefs.edit().putInt(KEY_PUSH, Math.max(count, 0)).apply();
        BadgeUtils.refresh(BaseApp.getAppContext());
    }

    /** The message screen shows the replies, so they count as read. */
    public static void register(Activity activity) {
        // Only the reply count is cleared; the push count stays as it was.
        PreferenceUtils.getBadgePrefs().edit().putInt(KEY_REPLY, 0).apply();
        BadgeUtils.refresh(activity);
    }

    /** Shows the stored counts on the badge when a screen that lists them comes up. */
    public static void apply(Activity activity) {
        BadgeUtils.refresh(activity);
    }

    /**
     * Sends 0 on the common broadcast only; the stored counts in the preferences are left
     * unchanged.
     */
    public static void clear(Context context) {
        updateBadge(0, context);
    }

    /** Sends the count to launchers that take the common badge broadcast. */
    public static void updateBadge(int count, Context context) {
        // Without a launch intent there is no component to name, so nothing is sent.
        ComponentName launcher = launcherComponent(context);
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts go out as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    /** Xiaomi's launcher takes the count as text on its own broadcast; an empty text clears it. */
    public static void updateBadgeForXiaomi(int count, Context context) {
        ComponentName launcher = launcherComponent(context);
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        // The component goes as "package/class", for example
        // "com.example/com.example.MainActivity".
        intent.putExtra("android.intent.extra.update_application_component_name",
                launcher.getPackageName() + "/" + launcher.getClassName());
        // Zero or negative counts become the empty text, which clears the badge; a count of 3 goes
        // as "3".
        intent.putExtra("android.intent.extra.update_application_message_text",
                count > 0 ? String.valueOf(count) : "");
        context.sendBroadcast(intent);
    }

    private static ComponentName launcherComponent(Context context) {
        // getLaunchIntentForPackage returns null for a package with no launcher activity;
        // otherwise its component names that activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
