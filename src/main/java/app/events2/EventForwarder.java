package app.events2;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.r3_2;

import app.analytics.EventLogger;

public final class EventForwarder implements r3_2
{
    public final ForwarderRegistration registration;

    public EventForwarder(ForwarderRegistration eventSink)
    {
        this.registration = eventSink;
    }

    /**
     * Forwards every event except crash-origin, origin-less and excluded ones as type 3.
     */
    @Override
    public final void a(long timestamp, Bundle params, String origin, String name)
    {
        // Skip events without an origin and events with the origin "crash"
        if (origin == null || origin.equals("crash"))
            return;

        // Skip excluded events
        if (EventExclusions.excludedEvents.contains(name))
            return;

        // Apparently not, so send it.
        final Bundle bundle = new Bundle();
        // Name, timestamp and the original params are sent together under fixed keys.
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestamp);
        bundle.putBundle("params", params);
        ((EventLogger)registration.sink).onEvent(3, bundle);
    }
}
