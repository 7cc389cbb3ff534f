/*
 * An immutable value set with JSON round-tripping. toJson writes configs, fetch_time in epoch
 * milliseconds and abt_experiments, and fromJson rebuilds the same fields.
 */
package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** One set of remote-config values: the values, when they were fetched and their A/B experiments. */
public final class ConfigContainer {
    public final Map<String, String> configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;

    public ConfigContainer(Map<String, String> configs, Date fetchTime, JSONArray abtExperiments) {
        // Copied before wrapping, so later changes to the caller's map do not show here; a null
        // map throws NullPointerException.
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }

    public String toJson() throws JSONException {
        return new JSONObject()
                .put("configs", new JSONObject(configs))
                .put("fetch_time", fetchTime.getTime())
                .put("abt_experiments", abtExperiments)
                .toString();
    }

    public static ConfigContainer fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // configs and fetch_time are required and throw JSONException when absent; a missing
        // abt_experiments becomes an empty array.
        JSONObject values = object.getJSONObject("configs");
        Map<String, String> configs = new HashMap<>();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, values.getString(key));
        }
        // Example: a fetch_time of 1000 becomes a Date one second after the epoch.
        return new ConfigContainer(configs, new Date(object.getLong("fetch_time")),
                object.optJSONArray("abt_experiments") == null ? new JSONArray() : object.getJSONArray("abt_experiments"));
    }
}
