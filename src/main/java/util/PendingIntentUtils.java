/*
 * Adds FLAG_IMMUTABLE to the caller's flags on API 23 and above, and returns the flags unchanged
 * below that level, where the flag does not exist.
 */
package util;

import android.app.PendingIntent;
import android.os.Build;

/** PendingIntent flags that Android 12 and later accept: FLAG_IMMUTABLE is added from API 23 on. */
public final class PendingIntentUtils {

    public static int getPendingIntentFlags(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
