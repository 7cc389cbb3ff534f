/*
 * Static helpers that start AppVersionProvider from the global app context and read the version
 * name, the API level and string builders.
 */
package common;

import android.os.Build;

import app.config.AppVersionProvider;
import app.context.AppContextHolder;

/** Facts about the app and device that the analytics SDK logs and fingerprints with. */
public final class AppInfo {
    private AppInfo() {
    }

    /** Reads the app's facts from its context, unless they were read already. */
    public static void init() {
        // The null check on appContext makes init a no-op once AppVersionProvider holds a context.
        if (AppVersionProvider.appContext == null) {
            AppVersionProvider.init(AppContextHolder.getContext());
        }
    }

    public static String getAppVersion() {
        return AppVersionProvider.getVersionName();
    }

    /** The Android API level. */
    public static String getSdkVersion() {
        // The int is returned as text, for example "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** A builder that starts with the text, for log lines and names. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return builder(start);
    }
}
