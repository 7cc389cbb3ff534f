/*
 * Fixed folder names and an upload path, plus getDefaultUrl, which derives a base URL from
 * FeatureFlags.apiDomain.
 */
package app.remote.config;

import app.config.FeatureFlags;

/**
 * Folder names under the app's files directory and the upload address of the analytics events.
 */
public final class ConfigConstants {

    public static final String EVENT_DIR = "athena_event";

    public static final String CACHE_DIR = "athena_cache";

    public static final String UPLOAD_PATH = "/athena/upload";

    /** The event host when the config names none: the app's API host. */
    public static String getDefaultUrl(boolean https) {
        String host = FeatureFlags.apiDomain;
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return (https ? "https://" : "http://") + host;
    }
}
