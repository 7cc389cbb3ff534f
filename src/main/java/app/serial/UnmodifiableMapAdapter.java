/*
 * Gson adapter that reads through a delegate and returns Maps read-only, with JSON null turned
 * into an empty map. Writing passes straight to the delegate.
 */
package app.serial;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class UnmodifiableMapAdapter extends TypeAdapter {
    private final TypeAdapter delegate;
    private final TypeToken token;

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object result = delegate.read(reader);
        // The check uses the declared raw type, so other types come back exactly as the delegate
        // read them.
        if (Map.class.isAssignableFrom(token.getRawType())) {
            if (result == null) {
                result = Collections.emptyMap();
            } else {
                result = Collections.unmodifiableMap((Map<?, ?>) result);
            }
        }
        return result;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        delegate.write(jsonWriter, obj);
    }

    public UnmodifiableMapAdapter(TypeAdapter typeAdapter, TypeToken typeToken) {
        super();
        delegate = typeAdapter;
        token = typeToken;
    }
}
