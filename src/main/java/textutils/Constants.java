/*
 * A fixed locale for case changes that must not follow the device's language.
 */
package textutils;

import java.util.Locale;

/** The locale that protocol names are upper-cased in, so "patch" gives "PATCH" in every locale. */
public final class Constants {

    public static final Locale LOCALE = Locale.ENGLISH;
}
