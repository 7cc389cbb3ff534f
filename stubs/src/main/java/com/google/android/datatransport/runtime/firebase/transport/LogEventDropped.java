// Stand-in for a class of Google Data Transport (added after transport-runtime 3.0.0, the version
// served at the app's Firebase level): why logged events were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    /**
     * This class lacks the library's dropped-event count and reason fields.
     */
    private LogEventDropped() {
    }

    public enum Reason {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
