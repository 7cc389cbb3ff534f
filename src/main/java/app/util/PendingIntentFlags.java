/*
 * Adds FLAG_IMMUTABLE to the given PendingIntent flags on API 23 (M) and above, and returns the
 * flags unchanged on older versions. For example, an input of 0 becomes FLAG_IMMUTABLE on API 23
 * or later.
 */
package app.util;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent Util class for add some flags
 */
public final class PendingIntentFlags {

    public static int withImmutableFlag(int flags) {
        int immutableFlag = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immutableFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        return flags | immutableFlag;
    }
}
