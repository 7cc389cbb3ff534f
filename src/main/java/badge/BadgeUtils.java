/*
 * Adds the stored unread push and reply counts and passes the sum to ReadStatusHelper for the
 * launcher badge.
 */
package badge;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentedex.common.utils.PreferenceUtils;

import status.ReadStatusHelper;

/** Shows the stored unread push and reply counts on the launcher badge. */
public final class BadgeUtils {
    private BadgeUtils() {
    }

    public static void refresh(Context context) {
        SharedPreferences prefs = PreferenceUtils.getBadgePrefs();
        // Each count defaults to 0, so with 3 stored pushes and no stored replies the badge shows
        // 3.
        int count = prefs.getInt("badge_count_of_push", 0) + prefs.getInt("badge_count_of_reply", 0);
        ReadStatusHelper.updateBadge(count, context);
    }
}
