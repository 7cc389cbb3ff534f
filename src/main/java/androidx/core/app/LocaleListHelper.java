/*
 * Returns the first entry of a LocaleList, which Android orders from most to least preferred, so
 * the result is the user's top locale.
 */
package androidx.core.app;

import android.os.LocaleList;

import java.util.Locale;

/** The app's helper for the preferred locale. */
public final class LocaleListHelper {
    private LocaleListHelper() {
    }

    /** The first locale of the list. */
    public static Locale first(LocaleList locales) {
        return locales.get(0);
    }
}
