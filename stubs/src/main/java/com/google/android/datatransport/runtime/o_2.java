// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): an event
// as the scheduler handles it.
package com.google.android.datatransport.runtime;

import java.util.Map;

public abstract class o_2 {
    /** The name of the transport that sent it. */
    public abstract String getTransportName();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract byte[] getPayload();

    /** The metadata that came with the event. */
    public abstract Map<String, String> getMetadata();
}
