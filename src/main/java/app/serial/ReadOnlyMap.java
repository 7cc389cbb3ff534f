/*
 * Holds an unmodifiable view of the given map, so changes to the original still show through. The
 * no-argument form wraps the empty map.
 */
package app.serial;

import java.util.Collections;
import java.util.Map;

public final class ReadOnlyMap {

    public final Map<String, Object> map;

    public ReadOnlyMap(Map<String, Object> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public ReadOnlyMap() {
        this(Collections.EMPTY_MAP);
    }
}
