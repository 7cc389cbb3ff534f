/*
 * Holds one static HashSet shared by the whole process; the private constructor prevents
 * instances.
 */
package app.events2;

import java.util.HashSet;

/** The names of the events that are never forwarded; empty until names are added. */
public final class EventExclusions {
    public static final HashSet excludedEvents = new HashSet();

    private EventExclusions() {
    }
}
