package events;

/** An event that can be posted on the app's event bus. */
public interface BusEvent {
}
