/*
 * Formats a string resource with one integer argument through Context.getString.
 */
package resutils;

import android.content.Context;

/** Texts built from string resources. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The string resource with the count filled in, for example "5 new videos". */
    public static String formatQuantity(Context context, int resId, int count) {
        // The count fills the resource's format argument; a resource with no placeholder returns
        // its plain text.
        return context.getString(resId, count);
    }
}
