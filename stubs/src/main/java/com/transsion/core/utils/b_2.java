// Stand-in for the Transsion core SDK (com.transsion.core, not served): the SDK's preferences store
// (a: the file; e: read a string; j: write a string; h: write an int).
package com.transsion.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

public final class b_2 {
    public final SharedPreferences a;

    public b_2(String name) {
        Context context = CoreUtil.getContext();
        a = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String e(String key) {
        return a == null ? "" : a.getString(key, "");
    }

    public void j(String key, String value) {
        if (a != null) {
            a.edit().putString(key, value).apply();
        }
    }

    public void h(int value, String key) {
        if (a != null) {
            a.edit().putInt(key, value).apply();
        }
    }
}
