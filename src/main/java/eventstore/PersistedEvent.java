/*
 * An abstract, read-only view of a stored event. StoredEvent is the implementation that the store
 * and EventReader create.
 */
package eventstore;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.s;

/** An event as the store keeps it: its row id, its transport context and the event. */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract s getTransportContext();

    public abstract i_2 getEvent();
}
