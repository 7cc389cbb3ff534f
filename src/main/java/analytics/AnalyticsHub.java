/*
 * Groups a shared Registry, a measurement helper and two JsonReader parsers. parseEntry and
 * parseRecord each consume exactly one JSON object from the reader's current position and leave
 * the reader after its closing brace, so they can be called inside an array loop. JsonReader
 * itself throws when the next token is not an object.
 */
package analytics;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.measurement.internal.f3_2;
import com.google.android.gms.measurement.internal.u3_2;

import registry.Registry;

/** The analytics hub and the callback types around it. */
public final class AnalyticsHub {
    /**
     * Static, so every hub and caller share one instance.
     */
    public static final Registry registry = new Registry();
    /** The measurement service's event helper, which tells its listeners of each event logged. */
    public final u3_2 measurement = new f3_2().t;

    /** Gives a text value read from the app's context, such as its installer or target SDK. */
    public interface UriArrayProvider {
        String extract(Context context);
    }

    /**
     * Reads a {"key": .., "value": ..} object into an entry. Unknown names are skipped; a missing
     * key or value throws IllegalStateException naming it.
     */
    public static Map.Entry<String, String> parseEntry(JsonReader reader) throws IOException {
        // Null marks a name not yet seen, so a value that is present but short still counts as
        // present.
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // nextString also takes a number token and returns its text, but a boolean, null
                // or nested value here throws. A repeated name keeps the last value read.
                key = reader.nextString();
            } else if (name.equals("value")) {
                value = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Lists the missing names: an object with only "key" gives " value", and an empty object
        // gives " key value".
        String missing = (key == null ? " key" : "") + (value == null ? " value" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /**
     * Reads one object into a record of its plain fields, in order: strings, numbers (as text,
     * so that no precision is lost), booleans and nulls. Nested arrays and objects are skipped.
     */
    public static Map<String, Object> parseRecord(JsonReader reader) throws IOException {
        // LinkedHashMap keeps names in reading order; a repeated name keeps its first position but
        // takes the last value.
        Map<String, Object> record = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                record.put(name, reader.nextString());
            } else if (token == JsonToken.BOOLEAN) {
                record.put(name, reader.nextBoolean());
            } else if (token == JsonToken.NULL) {
                reader.nextNull();
                // Stored as a null entry so the name still appears among the keys, unlike a
                // skipped nested value.
                record.put(name, null);
            } else {
                // skipValue passes over a whole nested array or object, however deep.
                reader.skipValue();
            }
        }
        reader.endObject();
        return record;
    }
}
