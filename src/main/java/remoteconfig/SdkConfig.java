/*
 * Static fields hold the SDK's settings: fixed config paths and a fixed key, plus two volatile
 * values that other threads read and that init puts back to their starting values.
 */
package remoteconfig;

import app.remote.config.ConfigConstants;
import storage.AppContext;

/**
 * The analytics SDK's settings: whether it fetches its remote config and where from, the shortest
 * time between uploads, and the key under which its store keeps the config.
 */
public final class SdkConfig {
    public static volatile boolean enabled = true;
    public static final String globalConfigPath = "/athena/config/global";
    public static final String appConfigPath = "/athena/config/app";
    /** The shortest time between two uploads in ms; the app config raises it, never under 30 s. */
    public static volatile long minIntervalMs = 30000L;
    /** The upload path used while the global config names none. */
    public static final byte[] DEFAULT_SAMPLE = ConfigConstants.UPLOAD_PATH.getBytes();
    public static final String configKey = "config";
    /** The time of the config that a store without one holds. */
    public static final long defaultTimestamp = 0L;

    private SdkConfig() {
    }

    /** The config host: the app's API host, over https or plain http. */
    public static String baseUrl(boolean https) {
        // The scheme choice is passed straight through to the constants class.
        return ConfigConstants.getDefaultUrl(https);
    }

    /** Sets the settings as a fresh start of the SDK has them; the host's stored config is dropped after. */
    public static void init(AppContext host) {
        enabled = true;
        // 30000 ms is 30 s, the same value the field starts with.
        minIntervalMs = 30000L;
    }
}
