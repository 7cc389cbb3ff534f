// Stand-in for the Transsion core SDK (com.transsion.core, not served): a named preferences file
// with get and put.
package com.transsion.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

public final class SpUtils {
    private final SharedPreferences prefs;

    private SpUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SpUtils get(String name) {
        return new SpUtils(CoreUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
