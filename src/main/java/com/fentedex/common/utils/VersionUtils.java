/*
 * Each method asks PackageManager for this package's own info afresh. When the lookup fails,
 * packageInfo gives null and the other methods give 0.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version code and when the app was installed and last updated.
 */
public final class VersionUtils {
    public static int versionCode;

    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Also stores the result in the static versionCode, which stays 0 until this method is
        // first called.
        versionCode = info == null ? 0 : info.versionCode;
        return versionCode;
    }

    /** When this version was installed (the last update), in milliseconds. */
    public static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        // Both install times are in milliseconds since the epoch.
        return info == null ? 0L : info.firstInstallTime;
    }
}
