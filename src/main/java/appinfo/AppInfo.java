/*
 * Static lookups of this app's package name and version code, both read from the application
 * context that BaseApp returns.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fentedex.common.BaseApp;

/** The app's own package name and version code. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName() {
        return BaseApp.getAppContext().getPackageName();
    }

    /** The version code, or 0 when the package manager does not know the app. */
    public static long getVersionCode() {
        Context context = BaseApp.getAppContext();
        try {
            // Asks the package manager about this app's own package with no extra flags and
            // returns the int versionCode widened to long.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
