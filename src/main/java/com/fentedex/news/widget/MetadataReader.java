/*
 * Walks a cursor of metadata rows and groups them into a caller-supplied map by event id; the map
 * is the only output, and apply always returns null.
 */
package com.fentedex.news.widget;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import eventstore.EventStore;

/**
 * Reads event_metadata rows (event_id, name, value) into the map of each event's metadata set.
 */
public final class MetadataReader implements EventStore.Mapper<Cursor, Object> {
    /**
     * The caller's map, filled in place; it is taken raw and cast unchecked.
     */
    public final Map<Long, Set<EventStore.Metadata>> metadataById;

    @SuppressWarnings("unchecked")
    public MetadataReader(Map metadataById) {
        this.metadataById = metadataById;
    }

    @Override
    public Object apply(Cursor cursor) {
        // Reads from the cursor's current position to its end, and a fresh cursor starts before
        // the first row. Rows (7, a, 1), (7, b, 2) and (9, a, 1) give 7 → {a=1, b=2} and 9 →
        // {a=1}.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventStore.Metadata> set = metadataById.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                metadataById.put(eventId, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
