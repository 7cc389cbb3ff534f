/*
 * Passes measurement events whose name is in the registration's allowedEvents set on to the
 * EventLogger sink under code 2, after mapping the name through Launcher.lookupMapping. The bundle
 * carries only the mapped name, not the timestamp, origin or params. Since the registration starts
 * with an empty set, no event passes until names are added.
 */
package app.events2;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.r3_2;
import com.google.android.gms.measurement.internal.s;

import java.util.HashSet;

import app.analytics.EventLogger;
import app.core.util.Launcher;

public final class FilteredEventListener implements r3_2
{

    public final FilteredEventRegistration registration;

    public FilteredEventListener(FilteredEventRegistration registration)
    {
        this.registration = registration;
    }

    @Override
    public final void a(long timestamp, Bundle params, String origin, String name)
    {
        if (!registration.allowedEvents.contains(name))
            return;

        final Bundle bundle = new Bundle();

        final HashSet cache = EventExclusions.excludedEvents;
        String mappedVal = Launcher.lookupMapping(name, s.d,
                s.b);

        // No mapping found, leave the value as is
        if (mappedVal == null)
        {
            mappedVal = name;
        }

        // Send under key "events" (NOT "event")
        bundle.putString("events", mappedVal);

        ((EventLogger)registration.sink).onEvent(2, bundle);
    }
}
