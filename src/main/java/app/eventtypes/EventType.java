package app.eventtypes;

/** The kind of payload an {@link app.events.Event2} carries. */
public final class EventType {
}
