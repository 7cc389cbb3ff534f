// Stand-in for the Netease data-collection SDK (dcsdk): the app's version as the SDK reports it.
package com.netease.caipiao.dcsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AndroidVersionHelper {

    private AndroidVersionHelper() {
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The "version" meta-data of the application's manifest entry, or "". */
    public static String getMetaVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object version = info.metaData != null ? info.metaData.get("version") : null;
            return version != null ? version.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
