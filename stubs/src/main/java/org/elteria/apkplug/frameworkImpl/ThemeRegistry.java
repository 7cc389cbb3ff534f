// Stand-in for the apkplug plug-in host SDK: the themes that a bundle's manifest gives its
// activities, read from the package manager.
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ThemeRegistry {

    public final HashMap<String, ThemeInfo> activityThemeMap = new HashMap<>();

    ThemeRegistry(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    activityThemeMap.put(activity.name, new ThemeInfo(activity.getThemeResource()));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
