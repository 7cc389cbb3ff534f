// Stand-in for the Netease data-collection SDK (dcsdk): JSON helpers.
package com.netease.caipiao.dcsdk.utils;

import org.json.JSONObject;

public final class Utils {

    private Utils() {
    }

    /** The key's value as text, or null when the object or the key is missing. */
    public static String getStringFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key);
    }
}
