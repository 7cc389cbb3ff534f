/*
 * Process-wide singleton holding the map from an ad source's alias to its native ad class.
 */
package app.ads.registry;

import java.util.HashMap;

/** The ad classes of each ad source, registered under the source's alias. */
public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    /** The native ad class of each source, by alias. */
    public final HashMap<String, Class<?>> nativeClasses = new HashMap<>();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    /** The alias under which a network's source registers its classes: the source number. */
    public static String resolveAlias(int source) {
        // Source 3 gets the alias "3"; the same number always gives the same alias, the key used
        // in nativeClasses.
        return String.valueOf(source);
    }
}
