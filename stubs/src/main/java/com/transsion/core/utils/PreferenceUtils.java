// Stand-in for the Transsion core SDK (com.transsion.core, not served): a named preferences file.
package com.transsion.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

public final class PreferenceUtils {
    private final SharedPreferences prefs;

    private PreferenceUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceUtils getInstance(String name) {
        return new PreferenceUtils(CoreUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
