/*
 * Reports whether the app is exempt from the system's battery optimization. It returns
 * "power_whitelist" only when the power service confirms the exemption, and "power_normal"
 * otherwise.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;

public final class BatteryUtils {
    public static String getBatteryOptimizationState() {
        boolean isBatteryOptimization;
        // Below API 23 (M) the exemption query does not exist, so those devices always get
        // "power_normal". On newer devices an exception from the power service leaves the flag
        // false, which also gives "power_normal".
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isBatteryOptimization = false;
            try {
                int defaultValue = App.DEFAULT_VALUE;
                PowerManager pm = (PowerManager) BaseApp.getAppContext().getSystemService(Context.POWER_SERVICE);
                isBatteryOptimization = pm.isIgnoringBatteryOptimizations(BaseApp.getAppContext().getPackageName());
            } catch (Exception e) {
                android.util.Log.getStackTraceString(e);
            }
        } else {
            isBatteryOptimization = false;
        }
        return isBatteryOptimization ? "power_whitelist" : "power_normal";
    }
}
