/*
 * Lazily created singleton over the "athena_config" private preferences, holding the saved config
 * JSON under "config" and a timestamp loaded once when the singleton is made.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentedex.common.BaseApp;

/**
 * The analytics SDK's own store: the serialized remote config and the time of the config it holds,
 * kept in private preferences.
 */
public final class AppContext {

    private static volatile AppContext instance;

    public final SharedPreferences preferences;
    /**
     * Public and mutable: saveConfig stores whatever value this holds at the time it is called.
     */
    public long timestamp;

    private AppContext(Context context) {
        preferences = context.getSharedPreferences("athena_config", Context.MODE_PRIVATE);
        // 0 when no timestamp has been saved yet.
        timestamp = preferences.getLong("timestamp", 0L);
    }

    public static AppContext get() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext(BaseApp.getAppContext());
                }
            }
        }
        return instance;
    }

    public void saveConfig(String json) {
        // Config and timestamp go in one edit, so they are written together.
        preferences.edit().putString("config", json).putLong("timestamp", timestamp).apply();
    }

    public String getConfig() {
        // Empty string when no config is stored.
        return preferences.getString("config", "");
    }

    public void remove(String key) {
        // Removing "config" makes getConfig return empty; the in-memory timestamp field is not
        // touched.
        preferences.edit().remove(key).apply();
    }
}
