/*
 * A null-tolerant emptiness test: a null collection and an empty one both give false.
 */
package app.remote.config;

import java.util.Collection;

/**
 * Small checks used by the config store.
 */
public final class ConfigUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
