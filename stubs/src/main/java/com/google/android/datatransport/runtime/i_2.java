// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): an event,
// and its builder (a copy of an event that more metadata can be added to).
package com.google.android.datatransport.runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class i_2 extends o_2 {
    private final String transportName;
    private final long eventMillis;
    private final long uptimeMillis;
    private final byte[] payload;
    private final Map<String, String> metadata;

    public i_2(String transportName, long eventMillis, long uptimeMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public long getEventMillis() {
        return eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return uptimeMillis;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public Map<String, String> getMetadata() {
        return metadata;
    }

    /** A builder that starts from this event. */
    public a_2 i() {
        return new a_2(this);
    }

    public static final class a_2 {
        private final i_2 base;
        private final Map<String, String> metadata;

        a_2(i_2 base) {
            this.base = base;
            metadata = new HashMap<>(base.metadata);
        }

        /** Adds a metadata entry. */
        public a_2 a(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public i_2 b() {
            return new i_2(base.transportName, base.eventMillis, base.uptimeMillis, base.payload, metadata);
        }
    }
}
