/*
 * Wraps one named private preferences file behind PreferenceStore, reading and writing booleans
 * and strings through the Context given at construction. The numbered and readBoolean variants
 * delegate to the base methods, so every path uses the same file and keys.
 */
package com.fentedex.common.utils;

import android.content.Context;

public final class AppPreferences implements PreferenceStore {

    public final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.context.getSharedPreferences("africanews", 0).getBoolean(key, defaultValue);
    }

    public final String getString(String key) {
        // Returns null when the key was never written.
        return this.context.getSharedPreferences("africanews", 0).getString(key, null);
    }

    public final boolean putString(String key, String value) {
        // commit blocks until the write finishes, and its result, true on success, goes back to
        // the caller.
        return this.context.getSharedPreferences("africanews", 0).edit().putString(key, value).commit();
    }

    public final boolean putBoolean(String key, boolean value) {
        return this.context.getSharedPreferences("africanews", 0).edit().putBoolean(key, value).commit();
    }

    public final boolean getBoolean2(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public final boolean readBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public final String getString2(String key) {
        return getString(key);
    }

    public final boolean putString2(String key, String value) {
        return putString(key, value);
    }

    public final boolean putBoolean2(String key, boolean value) {
        return putBoolean(key, value);
    }
}
