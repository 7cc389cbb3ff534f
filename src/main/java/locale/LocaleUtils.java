/*
 * Static locale queries: two right-to-left checks, one from the default locale and one from a
 * context's configuration, plus a check for a chosen country.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import app.country.CountryManager;

import java.util.Locale;

/** Layout direction and locale facts of the app's current language and country. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** Whether the app's current locale (the default one, which the country choice sets) is written right to left. */
    public static boolean isRtl() {
        // This reads the JVM default locale, so it follows whatever Locale.setDefault last set,
        // not a context's resources.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the context's configuration lays out right to left. */
    public static boolean isRtl(Context context) {
        if (context == null) {
            // A null context falls back to the default locale check.
            return isRtl();
        }
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration's direction can differ from the default locale's when the resources
        // carry their own locale.
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether a country, and with it its local content, has been chosen. */
    public static boolean isLocaleEnabled() {
        // The saved code "none" means no country is chosen; any other value, null included, counts
        // as chosen.
        return !"none".equals(CountryManager.getSavedCountryCode());
    }
}
