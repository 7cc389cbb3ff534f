/*
 * Reads single fields from a Gson JsonObject and returns null or -1, rather than throwing, when a
 * field is missing or of the wrong kind.
 */
package com.fentedex.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtils {
    @Nullable
    public static String getJsonString(@NonNull JsonObject jsonObject, @NonNull String key) {
        JsonElement jsonElement = jsonObject.get(key);
        // Only primitives count: a missing key, JSON null, an object or an array all give null,
        // and a number 5 comes back as "5".
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        }
        return null;
    }

    @Nullable
    public static int getRemainMsgNum(@NonNull JsonObject jsonObject) {
        JsonElement jsonElement = jsonObject.get("remainMsgNum");
        // -1 stands for a missing or unusable value.
        int remainMsgNum = -1;
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            try {
                // A number 2.5 is truncated to 2; a string such as "2.5" or "abc", or a boolean,
                // fails to parse and gives -1.
                remainMsgNum = jsonElement.getAsInt();
            }catch (NumberFormatException e){
                remainMsgNum = -1;
            }
        }
        return remainMsgNum;
    }

    public static String getString(@NonNull JsonObject jsonObject, @NonNull String key) {
        return getJsonString(jsonObject, key);
    }

    public static int getRemaining(@NonNull JsonObject jsonObject) {
        return getRemainMsgNum(jsonObject);
    }
}
