// Stand-in for a class of the Google Play services SDK (com.google.android.gms.iid, not served):
// the helpers the app's callers reach under this name: dp to pixels, the screen width, an
// argument check, and a preferences store of the ad settings.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

public final class DensityUtils {
    private static DensityUtils instance;

    private final SharedPreferences prefs;

    private DensityUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized DensityUtils getInstance() {
        if (instance == null) {
            Context context = CoreUtil.getContext();
            instance = new DensityUtils(context == null ? null
                    : context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    public void putLong(long value, String key) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
