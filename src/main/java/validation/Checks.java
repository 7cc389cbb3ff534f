/*
 * Static guards that return their argument when it passes, so a check can wrap a value inside an
 * assignment.
 */
package validation;

import android.text.TextUtils;

/** Argument checks that throw at once instead of failing later. */
public final class Checks {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so both throw; a
        // string of spaces passes.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
