// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): the headers of an RTSP message, names matched without regard to case; a_2 collects them.
package com.google.android.exoplayer2.source.rtsp;

import java.util.LinkedHashMap;
import java.util.Map;

public final class k_2 {
    private final Map<String, String> values;

    public k_2(a_2 builder) {
        values = new LinkedHashMap<>(builder.values);
    }

    /** The value of the named header, or null. */
    public String a(String name) {
        return values.get(name.toLowerCase());
    }

    /** Collects headers; the first value of a name is kept. */
    public static final class a_2 {
        private final Map<String, String> values = new LinkedHashMap<>();

        public a_2 a(String name, String value) {
            String key = name.trim().toLowerCase();
            // Later values of a name are dropped; ExoPlayer keeps all of them and its get returns
            // the last.
            if (!values.containsKey(key)) {
                values.put(key, value.trim());
            }
            return this;
        }
    }
}
