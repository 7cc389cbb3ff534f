package app.eventtypes;

/** The kind of payload an {@link app.events.Event} carries. */
public final class EventType {
}
