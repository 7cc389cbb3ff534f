/*
 * Global schedule settings, read from and written to a JSON object with short keys. fromJson
 * requires pd, th, once, version, npt, rt and dd, and returns null if any of them is missing or
 * malformed; the other keys are optional and keep their defaults when absent. toJson writes these
 * fields back under the same keys, so its output carries every key fromJson requires. loadPaths
 * keeps paths mirrored as bytes in pathBytes.
 */
package app.remote.config;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.base.util.SdkEnv;

public final class GlobalConfig {
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, which is 12 hours.
     */
    public long periodMs = 12 * 60 * 60 * 1000;
    /**
     * 150000 ms is 150 seconds.
     */
    public long thresholdMs = 150000L;
    public boolean runOnce = true;  //是否只执行一次
    public String url = "";
    public JSONObject tidUrls;
    public long version = 0;
    public long nextPlayTime = -1;
    public int retryType = 0;
    public boolean dynamicDelay = false;
    public String ddVersion;//dd版本号
    public final ArrayList<String> paths = new ArrayList<>();
    public final ArrayList<byte[]> pathBytes = new ArrayList<>();
    public String timeZone;

    /**
     * Serialised as a "first,second" string, for example "3,6".
     */
    public Pair<Integer, Integer> delays = new Pair<>(3, 6);//第一次上传日志时延时时间，其他时延

    /**
     * fromJson only accepts values from 1 to 11 and falls back to 6 otherwise.
     */
    public int geoLevel = 6;

    @Nullable
    public static GlobalConfig fromJson(final JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                final GlobalConfig config = new GlobalConfig();
                config.periodMs = jsonObject.getLong("pd");
                config.thresholdMs = jsonObject.getLong("th");
                config.runOnce = jsonObject.getBoolean("once");
                if (jsonObject.has("url")) {
                    config.url = jsonObject.getString("url");
                }

                if (jsonObject.has("tidUrls")) {
                    config.tidUrls = jsonObject.getJSONObject("tidUrls");
                }

                config.version = jsonObject.getLong("version");
                config.nextPlayTime = jsonObject.getLong("npt");
                config.retryType = jsonObject.getInt("rt");
                config.dynamicDelay = jsonObject.getBoolean("dd");
                // The null fallback leaves ddVersion null when ddv is absent, instead of an empty
                // string.
                config.ddVersion = jsonObject.optString("ddv", null);
                if (jsonObject.has("p")) {
                    config.loadPaths(jsonObject.getJSONArray("p"));
                }

                if (jsonObject.has("delays")) {
                    // Expects "a,b", for example "5,10" becomes (5, 10). A string with fewer than
                    // two parts or a non-number throws, and the catch then discards the whole
                    // config.
                    final String delaysString = jsonObject.getString("delays");
                    String[] delays = delaysString.split(",");
                    int first = Integer.parseInt(delays[0]);
                    int second = Integer.parseInt(delays[1]);

                    config.delays = new Pair<>(first, second);
                }
                if (jsonObject.has("tz")) {
                    config.timeZone = jsonObject.getString("tz");
                }

                // Worked cases: geo 0 or 12 becomes 6, 11 is kept, and a missing key gives 6.
                final int geo = jsonObject.optInt("geo", 6);
                config.geoLevel = geo > 0 && geo < 12 ? geo : 6;

                return config;
            } catch (final Exception e) {
                SdkEnv.logger.error(Log.getStackTraceString(e));
                return null;
            }
        }
        return null;
    }

    /**
     * A null or empty array leaves both lists as they were. Otherwise both are replaced in step,
     * so pathBytes at index i holds the default-charset bytes of paths at index i.
     */
    public void loadPaths(final JSONArray paths) throws JSONException {
        if (paths != null && paths.length() != 0) {
            this.paths.clear();
            this.pathBytes.clear();
            for (int i = 0; i < paths.length(); i++) {
                this.paths.add(paths.getString(i));
                this.pathBytes.add(paths.getString(i).getBytes());
            }
        }
    }

    public JSONObject toJson() {
        try {
            final JSONArray array = new JSONArray();
            for (final String path : paths) {
                array.put(path);
            }
            // org.json drops a key whose value is null, so a null tidUrls, ddVersion or timeZone
            // is simply left out. fromJson then treats those keys as absent.
            return new JSONObject()
                    .put("pd", periodMs)
                    .put("th", thresholdMs)
                    .put("once", runOnce)
                    .put("url", url)
                    .put("tidUrls", tidUrls)
                    .put("version", version)
                    .put("npt", nextPlayTime)
                    .put("rt", retryType)
                    .put("dd", dynamicDelay)
                    .put("ddv", ddVersion)
                    .put("p", array)
                    .put("tz", timeZone)
                    .put("geo", geoLevel)
                    .put("delays", delays.first + "," + delays.second);
        } catch (final Exception e) {
            SdkEnv.logger.error(Log.getStackTraceString(e));
            return null;
        }

    }
}
