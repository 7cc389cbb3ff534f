/*
 * Three stateless helpers: a linear map, a StringBuilder join and a boolean preference write.
 */
package androidx.appcompat.graphics.drawable;

import com.fentedex.common.utils.PreferenceUtils;

/** The app's helpers for small sums, string joins and stored flags. */
public final class SumJoinFlagHelpers {
    private SumJoinFlagHelpers() {
    }

    /** (a - b) * scale + offset. */
    public static float scaleOffset(float a, float b, float scale, float offset) {
        // For example, a=5, b=2, scale=10, offset=1 gives (5-2)*10+1 = 31.
        return (a - b) * scale + offset;
    }

    /** Appends the three parts to the builder and returns its whole text. */
    public static String appendAll(StringBuilder sb, Object first, String second, Object third) {
        return sb.append(first).append(second).append(third).toString();
    }

    /** Stores the flag in the app's preferences. */
    public static void putFlag(String key, boolean value) {
        // apply makes the value visible in memory at once but writes it to disk asynchronously, so
        // it may be lost if the process dies first.
        PreferenceUtils.getAppPrefs().edit().putBoolean(key, value).apply();
    }
}
