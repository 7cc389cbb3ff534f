/*
 * Holds the SDK's remote configuration in a ConfigStore: one global entry plus per-item entries.
 * requestConfigs uses each entry's next time and retry count to decide whether a fetch is due,
 * then submits GlobalConfigTask or AppConfigTask to the executor. Those tasks call back into
 * updateGlobalConfig or updateAppConfig on the handler thread, which parse the JSON into the
 * store. pendingRequests rises before each submit and falls as the tasks finish, and no new round
 * starts while it is above zero.
 */
package app.config.remote;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.athena.model.TaskExecutor;
import app.crash.report.CrashReporter;
import app.athena.util.AthenaUtils;
import common.AppInfo;
import keys.ConfigKeys;
import app.remote.config.ConfigStore;
import app.remote.config.GlobalConfig;
import app.remote.config.ItemConfig;
import com.fentedex.common.utils.CollectionUtils;
import app.remote.config.RolloutBucket;
import app.remote.config.RolloutRule;
import remoteconfig.SdkConfig;
import storage.AppContext;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.ga.DeviceUtils;
import com.transsion.ga.ErrorReporter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile RemoteConfigManager INSTANCE;

    public final AppContext host;
    public final AtomicInteger pendingRequests = new AtomicInteger(0);
    public ConfigStore config = new ConfigStore();

    public RemoteConfigManager(AppContext awbInstance) {
        host = awbInstance;
    }

    /**
     * The host argument is used only by the first call; later calls return the existing manager
     * whatever they pass.
     */
    public static RemoteConfigManager getInstance(AppContext host) {
        if (INSTANCE == null) {
            synchronized (RemoteConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RemoteConfigManager(host);
                }
            }
        }
        return INSTANCE;
    }

    public final void requestConfigs(@NonNull TaskExecutor taskExecutor,
                               CrashReporter.Callback callback) {
        // Skips fetching while the SDK is disabled or any task from an earlier round is still
        // outstanding.
        if (!SdkConfig.enabled || pendingRequests.get() > 0) return;

        // a request is due once the period has passed; otherwise retries go on while fewer than 32 failed
        GlobalConfig globalConfigEntry = config.globalConfig;
        boolean updateGlobal;
        // A value of -1 in either field means no schedule exists yet, so a fetch is made.
        if (globalConfigEntry.nextPlayTime != -1L && globalConfigEntry.periodMs != -1L) {
            long now = System.currentTimeMillis();
            long diff = now - globalConfigEntry.nextPlayTime;
            // Example with periodMs 3600000. If nextPlayTime was ten minutes ago, diff is 600000,
            // below the period, so a fetch runs while retryType is under 32. If it is ten minutes
            // ahead, diff is negative and nothing is fetched. A gap of an hour or more either way,
            // such as after a clock change, resets the time and the retry count and fetches.
            if (Math.abs(diff) >= globalConfigEntry.periodMs) {
                globalConfigEntry.nextPlayTime = now;
                globalConfigEntry.retryType = 0;
                updateGlobal = true;
            } else {
                updateGlobal = diff >= 0L && globalConfigEntry.retryType < 32;
            }
        } else {
            updateGlobal = true;
        }
        if (updateGlobal) {
            // Incremented before submit, so a concurrent call already sees the round as busy and
            // the task's decrement cannot come first.
            pendingRequests.incrementAndGet();
            taskExecutor.submit(new GlobalConfigTask(
                    this,
                    SdkConfig.baseUrl(false) + SdkConfig.globalConfigPath,
                    globalConfigEntry.version,
                    globalConfigEntry,
                    callback
            ));
        }

        for (ItemConfig item : config.items) {
            // Items reuse the global period, both to judge when they are due and as the delay
            // AppConfigTask adds after a fetch.
            long delayMs = globalConfigEntry.periodMs;
            boolean updateItem;
            if (item.nextPlayTime != -1L && delayMs != -1L) {
                long now = System.currentTimeMillis();
                long diff = now - item.nextPlayTime;
                if (Math.abs(diff) >= delayMs) {
                    item.setNextPlayTime(now);
                    updateItem = true;
                } else {
                    // playCount acts as the item's failed-attempt count; AppConfigTask raises it
                    // on codes other than 0 and 1.
                    updateItem = diff >= 0L && item.playCount < 32;
                }
            } else {
                updateItem = true;
            }
            if (updateItem) {
                // device fingerprint; when it changes the cached app config version is dropped
                StringBuilder builder = new StringBuilder();
                // If a getter throws, the fields appended so far are still hashed below.
                try {
                    String imsi = DeviceUtils.getIMSI();
                    builder.append(Build.MODEL);
                    builder.append(Build.BRAND);
                    builder.append(AppInfo.getAppVersion());
                    builder.append(Build.VERSION.RELEASE);
                    builder.append(AppInfo.getSdkVersion());
                    builder.append(DeviceInfo.getDeviceType());
                    builder.append(DeviceUtils.getRegion());
                    builder.append(Locale.getDefault().getLanguage());
                    // A null IMSI adds nothing instead of the text null.
                    if (imsi == null) {
                        imsi = "";
                    }
                    builder.append(imsi);
                } catch (Exception e) {
                    AthenaUtils.LOG.error(Log.getStackTraceString(e));
                }
                // AppConfigTask stores this hash as the item's dimension once a fetch returns code
                // 0 or 1.
                int dim = builder.toString().hashCode();
                long timestamp = item.version;
                // Only a stored positive version is reset when the fingerprint differs; a version
                // of 0 stays as it is.
                if (timestamp > 0 && dim != item.dimension) {
                    AthenaUtils.LOG.warn("dimensionChanged, so set appConfig version to 0");
                    timestamp = 0;
                    item.version = timestamp;
                }

                // One increment per submitted task, matched by that task's decrement.
                pendingRequests.incrementAndGet();
                taskExecutor.submit(new AppConfigTask(
                        this,
                        item.ruleId,
                        SdkConfig.baseUrl(false) + SdkConfig.appConfigPath,
                        timestamp,
                        item,
                        dim,
                        delayMs,
                        callback
                ));
            }
        }
    }

    /**
     * Parses an app config body into the item: version and url first, then rollout rules from data
     * and tags from table, then the SDK minimum interval. Any exception stops parsing and is
     * logged and reported, and whatever was already written stays in place.
     */
    final void updateAppConfig(ItemConfig item, String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("ver")) {
                item.version = object.getLong("ver");
            }
            if (object.has("url")) {
                item.url = object.getString("url");
            }
            TextUtils.isEmpty(item.url);
            boolean hasData = object.has("data");
            CopyOnWriteArrayList<RolloutRule> rollouts = item.rules;
            if (hasData) {
                JSONArray data = object.getJSONArray("data");
                if (data.length() > 0) {
                    // the first entry's cfg holds the defaults for every entry
                    JSONObject defaults = data.getJSONObject(0).getJSONObject("cfg");
                    for (int index = 0; index < data.length(); index++) {
                        JSONObject cfg = data.getJSONObject(index).getJSONObject("cfg");
                        // Each tid names a rule. An existing rule is updated in place, otherwise a
                        // new one is appended, so a tid listed twice keeps the values from its
                        // last entry.
                        JSONArray tids = data.getJSONObject(index).getJSONArray("tids");
                        for (int tidIndex = 0; tidIndex < tids.length(); tidIndex++) {
                            long tid = tids.getLong(tidIndex);
                            RolloutRule rollout = item.findRuleById(tid);
                            if (rollout == null) {
                                rollout = new RolloutRule();
                                rollout.ruleId = tid;
                                rollouts.add(rollout);
                            }
                            RolloutBucket rule = rollout.rollout;
                            // Each value comes from this entry's cfg, else the first entry's cfg,
                            // else the built-in default; for the first entry the two cfg objects
                            // are the same.
                            int cv = defaults.optInt("cv", 0);
                            if (cfg.has("cv")) {
                                cv = cfg.getInt("cv");
                            }
                            // A positive cv is minutes converted to ms, so 5 gives 300000; zero
                            // and negative values are kept as given.
                            rule.cv = cv > 0 ? cv * 60000L : cv;
                            int gmin = defaults.optInt("gmin", 0);
                            if (cfg.has("gmin")) {
                                gmin = cfg.getInt("gmin");
                            }
                            rule.gaidMin = gmin;
                            int gmax = defaults.optInt("gmax", 100);
                            if (cfg.has("gmax")) {
                                gmax = cfg.getInt("gmax");
                            }
                            rule.gaidMax = gmax;
                            int num = defaults.optInt("num", 0);
                            if (cfg.has("num")) {
                                num = cfg.getInt("num");
                            }
                            rule.num = num;
                            int interval = defaults.optInt("s", 10);
                            if (cfg.has("s")) {
                                interval = cfg.getInt("s");
                            }
                            // s is also in minutes; the default of 10 gives 600000 ms.
                            rule.intervalMs = interval * 60000L;
                            int iw = defaults.optInt("iw", 0);
                            if (cfg.has("iw")) {
                                iw = cfg.getInt("iw");
                            }
                            rule.iw = iw;
                            int ur = defaults.optInt("ur", 100);
                            if (cfg.has("ur")) {
                                ur = cfg.getInt("ur");
                            }
                            rule.urHash = ur;
                            int frq = defaults.optInt("frq", 0);
                            if (cfg.has("frq")) {
                                frq = cfg.getInt("frq");
                            }
                            // frq is minutes converted to ms as well, so 2 gives 120000.
                            rule.frqMs = frq * 60 * 1000;
                            int stats = defaults.optInt("stats", 0);
                            if (cfg.has("stats")) {
                                stats = cfg.getInt("stats");
                            }
                            rule.stats = stats;
                        }
                    }
                }
            }
            if (object.has("table")) {
                JSONObject table = object.getJSONObject("table");
                for (RolloutRule rollout : rollouts) {
                    // Table keys are rule ids written as decimal strings; a missing or empty name
                    // leaves the existing tag.
                    String name = table.optString(String.valueOf(rollout.ruleId), "");
                    if (name.length() > 0) {
                        rollout.tag = name;
                    }
                }
            }
            // Runs after every item update. The minimum interval is the first rule's interval in
            // the APP_ID item, but never below 30000 ms: no rules gives 0 and so 30000, and a
            // 10-minute rule gives 600000.
            ItemConfig defaultItem = config.findItem(ConfigKeys.APP_ID);
            if (defaultItem != null) {
                CopyOnWriteArrayList<RolloutRule> defaultRollouts = defaultItem.rules;
                long intervalMs;
                if (CollectionUtils.isEmpty(defaultRollouts)) {
                    intervalMs = 0L;
                } else {
                    intervalMs = defaultRollouts.get(0).rollout.intervalMs;
                }
                SdkConfig.minIntervalMs = intervalMs < 30000L ? 30000L : intervalMs;
            }
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            ErrorReporter.report("updateAppConfig", e);
        }
    }

    /**
     * cv, threshold and once are required. A body without them throws before later fields are
     * read, keeping earlier writes, and the exception is logged and reported.
     */
    final void updateGlobalConfig(String json) {
        try {
            GlobalConfig global = config.globalConfig;
            JSONObject object = new JSONObject(json);
            // cv is in hours, so 2 gives 7200000 ms.
            global.periodMs = object.getLong("cv") * 60L * 60L * 1000L;
            long threshold = object.getLong("threshold");
            // A zero or negative threshold keeps the previous value.
            if (threshold > 0L) {
                global.thresholdMs = threshold;
            }
            global.runOnce = object.getInt("once") == 1;
            if (object.has("networks")) {
                JSONObject networks = object.getJSONObject("networks");
                global.url = networks.getString("url");
                global.tidUrls = networks.getJSONObject("tids");
            }
            if (object.has("p")) {
                global.loadPaths(object.getJSONArray("p"));
            }
            if (object.has("ver")) {
                global.version = object.getLong("ver");
            }
            if (object.has("delays")) {
                // delays holds two comma-separated integers, so "3,7" gives (3, 7); fewer parts or
                // a non-number throws and ends the update.
                String[] parts = object.getString("delays").split(",");
                int first = Integer.parseInt(parts[0]);
                int second = Integer.parseInt(parts[1]);
                global.delays = new Pair<>(first, second);
            }
            if (object.has("tz")) {
                global.timeZone = object.getString("tz");
            }
            int geo = object.optInt("geo", 6);
            // A missing geo, or a level outside 1 to 11, becomes 6.
            global.geoLevel = geo > 0 && geo < 12 ? geo : 6;
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            ErrorReporter.report("updateGlobalConfig", e);
        }
    }

    /**
     * The index is the current time in ms modulo the path count, so 1000 with three paths gives
     * index 1. With no paths the result is index 0 and the default sample.
     */
    @NonNull
    public final Pair<Integer, byte[]> pickRandomSample() {
        Pair<Integer, byte[]> rSample = new Pair<>(0, SdkConfig.DEFAULT_SAMPLE);
        ArrayList<byte[]> global = config.globalConfig.pathBytes;
        if (CollectionUtils.isNotEmpty(global)) {
            int index = (int) (System.currentTimeMillis() % global.size());
            rSample = new Pair<>(index, global.get(index));
        }

        return rSample;
    }

    /**
     * The finally block removes the config key from the host and sets its timestamp whether or not
     * init succeeded.
     */
    public final void initSdkConfig() {
        try {
            SdkConfig.init(AppContext.get());
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            ErrorReporter.report("initSDKConfig", e);
        } finally {
            this.host.remove(SdkConfig.configKey);
            this.host.timestamp = SdkConfig.defaultTimestamp;
        }
    }
}
