// Stand-in for the Transsion push SDK (com.transsion.push, not served): the SDK's stored settings
// in the "sp_push" preferences: the last configuration (JSON under "config") and single values.
package com.transsion.push.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.core.CoreUtil;
import com.transsion.push.bean.ConfigInfo;

public final class PushRepository {
    private static final PushRepository INSTANCE = new PushRepository();

    public interface TokenCallback {
        void onToken(String token);
    }

    public static PushRepository getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CoreUtil.getContext().getSharedPreferences("sp_push", android.content.Context.MODE_PRIVATE);
    }

    public ConfigInfo getConfigInfo() {
        String json = prefs().getString("config", null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConfigInfo.class);
    }

    public ConfigInfo.Config getConfig() {
        ConfigInfo info = getConfigInfo();
        return info == null ? null : info.config;
    }

    public ConfigInfo.Whitelist getWhiteList() {
        ConfigInfo info = getConfigInfo();
        return info == null ? null : info.whitelist;
    }

    @SuppressWarnings("unchecked")
    public <T> T getSpValue(String key, T defValue) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defValue));
        }
        return (T) prefs.getString(key, (String) defValue);
    }

    public void putSpValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
