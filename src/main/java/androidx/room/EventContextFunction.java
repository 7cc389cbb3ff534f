/*
 * In mode 0 yields a contended database; in any other mode lists the transport contexts that still
 * have events. Separately, it parses one Crashlytics file entry from JSON into a filename and
 * decoded contents.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.news.video.model.CursorRecordMapper;
import com.google.android.exoplayer2.ValueMapper;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;

import eventstore.EventStore;

import java.io.IOException;
import java.util.List;

import wc.CrashlyticsReportJsonTransform;

public final class EventContextFunction implements Function, EventStore.Mapper, ValueMapper, CrashlyticsReportJsonTransform.ObjectParser {

    public final int mode;

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase)obj).yieldIfContendedSafely();
            default:
                {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    // The join keeps only contexts with at least one matching event row, and
                    // distinct drops the repeats that a context with several events would produce.
                    return (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new CursorRecordMapper());
                }
        }
    }


    public EventContextFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // beginObject throws if the next token is not a JSON object.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Keys may come in any order; unknown keys are skipped, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // contents arrives as Base64 text and is stored decoded.
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            filename = reader.nextString();
            if (filename == null) {
                throw new NullPointerException("Null filename");
            }
        }
        reader.endObject();
        // Missing names are collected so one error lists all of them: with neither key present the
        // message is "Missing required properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents);
    }
}
