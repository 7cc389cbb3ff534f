// Stand-in for the Athena analytics SDK (com.transsion.athena, not served): the parameters of one
// event.
package com.transsion.athena.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Puts a parameter (type: the SDK's value kind, 0 for a plain value). */
    public synchronized TrackData b(int type, String key, Object value) {
        values.put(key, value);
        return this;
    }

    public synchronized Map<String, Object> snapshot() {
        return new LinkedHashMap<>(values);
    }
}
