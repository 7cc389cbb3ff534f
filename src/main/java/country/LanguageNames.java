/*
 * Turns a language code into that language's own name, capitalized, through java.util.Locale; the
 * singleton holds no state, because the work is done in a static method.
 */
package country;

import java.util.Locale;

/** Names a language in that language itself, as a user picking it would read it. */
public final class LanguageNames {
    private static final LanguageNames INSTANCE = new LanguageNames();

    public static LanguageNames getInstance() {
        return INSTANCE;
    }

    /** The language's own name for a code such as "fr" ("français"), or the code when it is unknown. */
    public static String getDisplayName(String language) {
        if (language == null || language.isEmpty()) {
            return "";
        }
        Locale locale = new Locale(language);
        String name = locale.getDisplayLanguage(locale);
        // Locale gives back the code itself for a language it cannot name, so "xx" yields "xx"; an
        // empty name and an echoed code both fall back to the raw code.
        if (name.isEmpty() || name.equalsIgnoreCase(language)) {
            return language;
        }
        // Capitalizes with the language's own casing rules, so "français" becomes "Français".
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
