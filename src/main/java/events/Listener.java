/*
 * A single-method callback; implementations receive each Event through onEvent.
 */
package events;

/** Hears the events delivered to it. */
public interface Listener {
    void onEvent(Event event);
}
