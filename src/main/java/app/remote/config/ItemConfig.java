/*
 * Per-rule item settings holding a list of RolloutRule entries, which can be looked up by numeric
 * id or by tag; each lookup returns the first match or null. fromJson and toJson map nextPlayTime,
 * playCount, version, dimension, url and opcode to npt, rt, ver, dim, url and opcode. ruleId and
 * rules are not serialised, so a parsed item has ruleId 0 and no rules.
 */
package app.remote.config;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import sdk.core.base.util.SdkEnv;

public final class ItemConfig {

    public long nextPlayTime = -1;
    public int playCount = 0;
    public final CopyOnWriteArrayList<RolloutRule> rules = new CopyOnWriteArrayList<>();
    public int ruleId;
    public long version;
    public int dimension;
    public String url;
    public String opcode;

    public RolloutRule findRuleById(final long id) {
        for (final RolloutRule rule : rules) {
            if (rule.ruleId == id) {
                return rule;
            }
        }
        return null;
    }

    public RolloutRule findRuleByTag(final String tag) {
        for (final RolloutRule rule : rules) {
            if (TextUtils.equals(rule.tag, tag)) {
                return rule;
            }
        }
        return null;
    }

    public void setNextPlayTime(final long nextPlayTime) {
        this.nextPlayTime = nextPlayTime;
        /**
         * 修改下次任务执行时间后，重置执行计数
         *
         */
        this.playCount = 0;
    }

    public static @Nullable
    ItemConfig fromJson(final String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                final ItemConfig config = new ItemConfig();
                // npt, rt and ver are required, and a missing one makes fromJson return null.
                config.nextPlayTime = jsonObject.getLong("npt");
                config.playCount = jsonObject.getInt("rt");
                config.version = jsonObject.getLong("ver");
                // A missing dim gives 0, and a missing url or opcode gives an empty string rather
                // than null. Because toJson drops null values, a null url also comes back as an
                // empty string after a round trip.
                config.dimension = jsonObject.optInt("dim");
                config.url = jsonObject.optString("url");
                config.opcode = jsonObject.optString("opcode");
                return config;
            } catch (final Exception e) {
                SdkEnv.logger.error(Log.getStackTraceString(e));
                return null;
            }
        }
        return null;
    }

    public String toJson() {
        try {
            return new JSONObject().put("npt", nextPlayTime).put("rt", playCount).put("ver", version)
                    .put("dim", dimension)
                    .put("url", url)
                    .put("opcode", opcode)
                    .toString();
        } catch (final Exception e) {
            SdkEnv.logger.error(Log.getStackTraceString(e));
            return null;
        }
    }
}
