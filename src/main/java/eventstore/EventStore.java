/*
 * Wraps a SQLiteOpenHelper and hands out the writable database to readers such as EventReader.
 * persist works in one transaction. It finds or inserts the transport_contexts row that matches
 * the backend, priority and Base64 extras, inserts the events row with the payload inline, adds
 * one event_metadata row per metadata entry, and returns a StoredEvent with the new row id.
 * runGuarded commits only when its task returns normally. recordLogEventDropped keeps one counter
 * row per pair of log source and reason.
 */
package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.s;

import clock.Clock;
import clock.ConfigClockProvider;
import guard.SyncGuard;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.o_2;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store of transport events, kept in SQLite.
 */
public class EventStore implements SyncGuard {

    /** The encoding an event payload has when none is given. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** Maps one value to another inside a store operation (a query result, a failure). */
    public interface Mapper<T, R> {
        /**
         * Used with readCursor to turn a cursor into a result, as EventReader does.
         */
        R apply(T input);
    }

    /** An operation run on the store's database. */
    public interface DatabaseOperation<T> extends Mapper<SQLiteDatabase, T> {
    }

    /** The store's limits. */
    public static final class Config {
        /**
         * The most events read for one context in one batch.
         */
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        /** The most events read for one context at a time. */
        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    /**
     * Batches are capped at 200 events.
     */
    public final Config config = new Config(200);

    private final SQLiteOpenHelper openHelper;

    /** The wall clock that stamps the last metrics upload. */
    public final Clock wallClock = ConfigClockProvider.Holder.INSTANCE.get();

    public EventStore(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SQLiteDatabase getDatabase() {
        // Each call asks the helper; SQLiteOpenHelper keeps its open database and returns that
        // same one.
        return openHelper.getWritableDatabase();
    }

    /** Maps the cursor and closes it. */
    public static <T> T readCursor(Cursor cursor, Mapper<Cursor, T> mapper) {
        // The cursor is closed even when the mapper throws.
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the task in one transaction of the store's database. */
    @Override
    public <T> T runGuarded(SyncGuard.Task<T> task) {
        SQLiteDatabase db = getDatabase();
        // If the task throws, setTransactionSuccessful is skipped, so endTransaction rolls back
        // every write the task made, and the exception propagates.
        db.beginTransaction();
        try {
            T result = task.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the event of the transport context, with its metadata, and returns it with its row id. */
    public PersistedEvent persist(s context, o_2 event) {
        return runGuarded(() -> {
            SQLiteDatabase db = getDatabase();
            // Looking the context up first means each distinct context is stored only once.
            Long contextId = getContextId(db, context);
            if (contextId == null) {
                ContentValues values = new ContentValues();
                values.put("backend_name", context.b());
                values.put("priority", context.d().ordinal());
                if (context.c() != null) {
                    // The extras are stored as Base64 text so that getContextId can match them
                    // with the same encoding; null extras leave the column null.
                    values.put("extras", Base64.encodeToString(context.c(), Base64.DEFAULT));
                }
                contextId = db.insert("transport_contexts", null, values);
            }
            ContentValues values = new ContentValues();
            values.put("context_id", contextId);
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", event.getEventMillis());
            values.put("uptime_ms", event.getUptimeMillis());
            // Every event is tagged with the default "proto" encoding name.
            values.put("payload_encoding", DEFAULT_ENCODING.getName());
            values.put("payload", event.getPayload());
            // Marked inline, so EventReader takes the payload from this row and does not look for
            // chunks.
            values.put("inline", true);
            long id = db.insert("events", null, values);
            // One metadata row per entry, linked to the new event by its id.
            for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
                ContentValues meta = new ContentValues();
                meta.put("event_id", id);
                meta.put("name", entry.getKey());
                meta.put("value", entry.getValue());
                db.insert("event_metadata", null, meta);
            }
            return new StoredEvent(id, context, new i_2(event.getTransportName(), event.getEventMillis(),
                    event.getUptimeMillis(), event.getPayload(), event.getMetadata()));
        });
    }

    /** The row id of the transport context (backend, priority, extras), or null if none is stored. */
    public static Long getContextId(SQLiteDatabase db, s context) {
        // The selection is built to match the context row exactly.
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(context.b());
        args.add(String.valueOf(context.d().ordinal()));
        if (context.c() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.c(), Base64.DEFAULT));
        } else {
            // "= ?" never matches NULL in SQL, so absent extras need "is null" to find the row
            // stored without extras.
            selection.append(" and extras is null");
        }
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null)) {
            // Returns the first match, or null when no row matches.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    /** Adds count to the events of the log source dropped for the reason. */
    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] args = {logSource, String.valueOf(reason.ordinal())};
        boolean known;
        // The row is checked for first, so each pair of source and reason gets a single row. For
        // example, dropping 3 and then 2 for the same pair leaves a count of 5.
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
            known = cursor.moveToNext();
        }
        if (known) {
            // The count is added inside SQL rather than read and written back.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.ordinal()});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /** One key/value pair stored with an event in event_metadata. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
