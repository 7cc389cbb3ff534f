/*
 * Gson calls create() for each type it needs. For any List type, this returns an adapter that
 * reads an array into a list element by element, or wraps one non-array value in a one-element
 * list. Writing always produces an array. Once registered, the factory claims every List type.
 */
package com.fentedex.news.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list field that the server sends either as an array or as a single object.
 */
public final class AlwaysListTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson this factory doesn't handle the type, so Gson tries the next
        // factory.
        if (!List.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        Type type = typeToken.getType();
        // A raw List has no type argument and falls back to Object elements, while List<Foo> gives
        // Foo.
        Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        TypeAdapter<Object> elementAdapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(elementType));
        return (TypeAdapter<T>) new TypeAdapter<List<Object>>() {
            @Override
            public void write(JsonWriter out, List<Object> value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.beginArray();
                for (Object item : value) {
                    // Each element goes through the element type's adapter, so a one-item list is
                    // written back as an array, not as the bare object.
                    elementAdapter.write(out, item);
                }
                out.endArray();
            }

            @Override
            public List<Object> read(JsonReader in) throws IOException {
                List<Object> list = new ArrayList<>();
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(elementAdapter.read(in));
                    }
                    in.endArray();
                } else {
                    // Example: [{...},{...}] gives two items, while a bare {...} gives a
                    // one-element list.
                    list.add(elementAdapter.read(in));
                }
                return list;
            }
        }.nullSafe();
    }
}
