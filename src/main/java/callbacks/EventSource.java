/*
 * A holder for the listener interface that sources call, with no arguments, when an event happens.
 */
package callbacks;

/**
 * A source of events that tells its listener when one happens.
 */
public final class EventSource {

    /** Told when an event happens. */
    public interface Listener {
        void onEvent();
    }
}
