/*
 * An immutable holder: the constructor sets the row id, the transport context and the event, and
 * the getters return them unchanged. The store builds one after inserting a row, and EventReader
 * builds one for each row it reads.
 */
package eventstore;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.s;

/** A stored event with its row id and transport context. */
public final class StoredEvent extends PersistedEvent {
    private final long id;
    private final s transportContext;
    private final i_2 event;

    public StoredEvent(long id, s transportContext, i_2 event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public s getTransportContext() {
        return transportContext;
    }

    @Override
    public i_2 getEvent() {
        return event;
    }
}
