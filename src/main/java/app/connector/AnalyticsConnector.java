/*
 * Holder, with a private constructor, for the EventSink interface, through which events arrive as
 * an int kind and a Bundle; the class keeps no state.
 */
package app.connector;

import android.os.Bundle;

/** The link between the measurement service and the app's analytics: the sinks it hands events to. */
public final class AnalyticsConnector {
    private AnalyticsConnector() {
    }

    /** Receives the events that a registration forwards: their kind and their bundle. */
    public interface EventSink {
        void onEvent(int kind, Bundle bundle);
    }
}
