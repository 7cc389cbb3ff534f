/*
 * Declares the one callback through which an Event of any type parameter is handed over.
 */
package app.events;

public interface EventListener {
    /**
     * Takes an Event of any type parameter, so every payload type reaches here.
     */
    void onEvent(Event<?> event);
}
