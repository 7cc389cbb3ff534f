/*
 * Remote config held in two ConfigCache files under the app's files directory. fetch stores fresh
 * values in cache, load copies them into activated only when their fetch time is newer, and every
 * getter reads activated. getInstance builds the single instance and runs fetch then load before
 * publishing it, so the first caller waits for both. The typed getters parse the stored string and
 * fall back to 0 or false.
 */
package config;

import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.news.offline.TabTitleStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import abt.ExperimentTracker;
import configstore.ConfigCache;
import configstore.ConfigContainer;

/**
 * The app's remote config: values fetched by the fetch handler wait in {@link #cache} until
 * {@link #load()} activates them; the getters read the activated values, which are kept across
 * starts. A key with no value reads as "", 0 or false.
 */
public class ConfigManager {
    /**
     * Matches the whole trimmed value, ignoring case: "Yes" and "ON" are true, while "2",
     * "enabled" and "" are false.
     */
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile ConfigManager instance;

    /** The fetched values not activated yet. */
    public final ConfigCache cache;
    public final ConfigCache activated;
    public final ExperimentTracker abtListener = new ExperimentTracker();
    private final a_2 fetchHandler;

    /**
     * A null context gives caches with no file, so values live only in memory, and no fetch
     * handler, so fetch always returns false.
     */
    ConfigManager(Context context) {
        File dir = context == null ? null : context.getFilesDir();
        cache = new ConfigCache(dir == null ? null : new File(dir, "remote_config_fetch.json"));
        activated = new ConfigCache(dir == null ? null : new File(dir, "remote_config_activate.json"));
        fetchHandler = context == null ? null : new a_2(context);
    }

    /** The one instance; made on first use, when the values are fetched and activated. */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    ConfigManager manager = new ConfigManager(BaseApp.getContext());
                    manager.fetch();
                    manager.load();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /** Fetches the values and keeps them to be activated; returns whether the fetch succeeded. */
    public boolean fetch() {
        if (fetchHandler == null) {
            return false;
        }
        Task<a_2.a_3> task = fetchHandler.fetch();
        if (!task.isSuccessful()) {
            // An unsuccessful task calls fetchHandler.g.c() and leaves cache untouched.
            fetchHandler.g.c();
            return false;
        }
        try {
            // Experiments are stored as an empty array; an IO or JSON failure while writing
            // reports false.
            cache.put(new ConfigContainer(task.getResult().values, task.getResult().fetchTime, new JSONArray()));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Activates the fetched values if they are newer than the active ones; the task tells whether it did. */
    public Task<Boolean> load() {
        ConfigContainer fetched = cache.get();
        ConfigContainer current = activated.get();
        // Equal times do not count as newer, and load does not clear cache, so a second load with
        // no new fetch returns false. With nothing activated yet, any fetched set is taken.
        if (fetched == null || (current != null && !fetched.fetchTime.after(current.fetchTime))) {
            return Tasks.forResult(false);
        }
        try {
            activated.put(fetched);
        } catch (Exception e) {
            return Tasks.forResult(false);
        }
        // Activation is already written when TabTitleStrategy.then runs on the fetched set; its
        // result, cast to Boolean, becomes the task's value.
        return Tasks.forResult((Boolean) new TabTitleStrategy(this).then(Tasks.forResult(fetched)));
    }

    /** The experiments in the JSON array, each as a map of its string fields. */
    public static List<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            // An element that is not an object throws JSONException and aborts the whole parse;
            // key order in each map is not kept.
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    public String getString(String key) {
        ConfigContainer values = activated.get();
        String value = values == null ? null : values.configs.get(key);
        return value == null ? "" : value;
    }

    public String getValue(String key) {
        return getString(key);
    }

    public long getLong(String key) {
        try {
            // Example: "42" gives 42; " 3.9 " fails here and becomes 3 through the double parse;
            // "" or "abc" gives 0.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(getString(key).trim());
            } catch (NumberFormatException notNumber) {
                return 0L;
            }
        }
    }

    public long getNumber(String key) {
        return getLong(key);
    }

    public int getInt(String key) {
        // The cast keeps the low 32 bits, so 4294967297 becomes 1.
        return (int) getLong(key);
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key).trim()).matches();
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
