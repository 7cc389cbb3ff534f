/*
 * Wraps every requested type in UnmodifiableMapAdapter, and getDelegateAdapter skips this factory,
 * so the wrapper never wraps itself.
 */
package app.serial;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class UnmodifiableMapAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return new UnmodifiableMapAdapter(gson.getDelegateAdapter(this, typeToken), typeToken);
    }
}
