/*
 * A holder that cannot be instantiated, for the bus's callback interfaces; an EventConsumer reads
 * one object from a streaming JsonReader and may throw IOException.
 */
package bus;

import android.util.JsonReader;

import java.io.IOException;

/** Holds the callback types of the event bus. */
public final class EventBus {
    private EventBus() {
    }

    /** Reads one event object from JSON. */
    public interface EventConsumer {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
