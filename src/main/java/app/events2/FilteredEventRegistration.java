/*
 * Links an EventLogger to the hub by passing a FilteredEventListener to hub.measurement.b; the
 * listener reads sink and allowedEvents back from this object. allowedEvents starts empty, so
 * events reach the sink only after names are added to it.
 */
package app.events2;

import java.util.HashSet;

import app.analytics.EventLogger;
import app.connector.AnalyticsConnector.EventSink;
import analytics.AnalyticsHub;

public final class FilteredEventRegistration
{
	public final EventSink sink;
	public final HashSet allowedEvents;

	public FilteredEventRegistration(AnalyticsHub hub, EventLogger eventSink)
	{
		this.sink = eventSink;
		final FilteredEventListener filteredListener = new FilteredEventListener(this);
		hub.measurement.b(filteredListener);

		allowedEvents = new HashSet();
	}

}
