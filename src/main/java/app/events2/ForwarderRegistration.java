/*
 * Passes a new EventForwarder to hub.measurement.b; it sends each event to the stored sink under
 * code 3 unless the origin is null or "crash" or the name is in EventExclusions.
 */
package app.events2;

import app.analytics.EventLogger;
import app.connector.AnalyticsConnector.EventSink;
import analytics.AnalyticsHub;

public final class ForwarderRegistration
{
    public final EventSink sink;

    public ForwarderRegistration(AnalyticsHub hub, EventLogger sink)
    {
        this.sink = sink;

        final EventForwarder eventForwarder = new EventForwarder(this);
        hub.measurement.b(eventForwarder);	    //gebeurtenisdeling
    }
}
