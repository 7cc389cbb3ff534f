/*
 * Logs every event that the analytics connector hands to this sink as one info-level line: the
 * kind number, a space, then the bundle's string form.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import app.connector.AnalyticsConnector;

/** Writes each forwarded analytics event to the log: kind 2 for a filtered event, 3 for any other. */
public class EventLogger implements AnalyticsConnector.EventSink {
    @Override
    public void onEvent(int kind, Bundle bundle) {
        Log.i("EventLogger", kind + " " + bundle);
    }
}
