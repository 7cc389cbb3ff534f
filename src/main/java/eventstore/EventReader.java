/*
 * A cursor mapper for the store. For each row it builds an i_2 from the transport name, the two
 * timestamps and the payload, wraps it in a StoredEvent with the row id and the fixed transport
 * context, and appends it to the caller's list. The payload comes from the row itself when the
 * inline column is non-zero; otherwise it is rebuilt from the chunk rows in event_payloads. apply
 * always returns null, because its result is the filled list.
 */
package eventstore;

import android.database.Cursor;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.s;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Reads events rows (_id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload,
 * code, inline) of one transport context into the list. A payload that is not inline is read from
 * event_payloads, in its sequence.
 */
public final class EventReader implements EventStore.Mapper<Cursor, Object> {
    private final EventStore store;
    private final List<PersistedEvent> events;
    private final s transportContext;

    @SuppressWarnings("unchecked")
    public EventReader(EventStore store, List events, s transportContext) {
        this.store = store;
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Column 7 is inline and column 5 holds the blob.
            byte[] payload = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayload(id);
            i_2 event = new i_2(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), payload,
                    Collections.<String, String>emptyMap());
            events.add(new StoredEvent(id, transportContext, event));
        }
        return null;
    }

    private byte[] readPayload(long eventId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Chunks are read in sequence_num order and concatenated; with no chunk rows the payload
        // is an empty array. The cursor is closed by try-with-resources.
        try (Cursor cursor = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num")) {
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(0);
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }
}
