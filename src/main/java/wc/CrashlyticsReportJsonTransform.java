/*
 * Builds one Gson with a byte-array serializer and exposes it as a JsonDataEncoder that writes a
 * report straight to the encoder's writer.
 */
package wc;

import android.util.Base64;
import android.util.JsonReader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import fd.JsonDataEncoder;

import java.io.IOException;

/** Crash reports to and from JSON: file contents go as Base64 text, and absent values are left out. */
public final class CrashlyticsReportJsonTransform {
    /** Reads one part of a report from JSON. */
    public interface ObjectParser<T> {
        T parse(JsonReader reader) throws IOException;
    }

    /**
     * A byte array becomes one Base64 string; NO_WRAP keeps it on a single line with no line
     * breaks. Gson leaves out null fields unless serializeNulls is set, and it is not set here.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(byte[].class, (JsonSerializer<byte[]>) (bytes, type, context) ->
                    new JsonPrimitive(Base64.encodeToString(bytes, Base64.NO_WRAP)))
            .create();

    /** Writes a report, each of its values under its field's name. */
    public static final JsonDataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = (writer, report) -> GSON.toJson(report, writer);

    /**
     * The private constructor stops instances from being made; only the static members are used.
     */
    private CrashlyticsReportJsonTransform() {
    }
}
