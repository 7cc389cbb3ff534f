/*
 * Carries one EventType to an EventListener; type is the same class for every instance, so only
 * payload differs between events.
 */
package app.events;

/**
 * Holds one EventType as payload; type is always EventType.class, whatever T is.
 */
public final class Event<T> {
    public final Class<T> type = (Class<T>) app.eventtypes.EventType.class;
    public final T payload;

    public Event(app.eventtypes.EventType eventType) {
        this.payload = (T) eventType;
    }

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
