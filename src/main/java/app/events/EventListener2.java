package app.events;

public interface EventListener2 {
    /**
     * Takes an Event2 of any type parameter, so every payload type reaches here.
     */
    void onEvent(Event2<?> event);
}
