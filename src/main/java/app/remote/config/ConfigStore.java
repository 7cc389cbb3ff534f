/*
 * Holds the global configuration and a copy-on-write list of per-rule item configs. findItem
 * returns the first item whose ruleId matches, or null when the list is empty or nothing matches.
 * toJson serialises only the global config, under global_config, and returns an empty string if
 * that fails.
 */
package app.remote.config;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import sdk.core.base.util.SdkEnv;

public final class ConfigStore {
    public GlobalConfig globalConfig = new GlobalConfig();
    public final CopyOnWriteArrayList<ItemConfig> items = new CopyOnWriteArrayList<>();

    public ItemConfig findItem(final int ruleId) {
        if (ConfigUtils.isNotEmpty(items)) {
            for (final ItemConfig item : items) {
                if (item.ruleId == ruleId) {
                    return item;
                }
            }
        }
        return null;
    }

    public String toJson() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("global_config", globalConfig.toJson());
            return jsonObject.toString();
        } catch (final Exception e) {
            SdkEnv.logger.error(Log.getStackTraceString(e));
            com.transsion.ga.d_2.a("toJSON", e);
            return "";
        }
    }
}
