/*
 * Every dp overload, whatever its argument order or name, ends in dpToPx(float, Context), and
 * every activity check ends in isActivityFinishing, so a change to either affects all its aliases.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels with the display metrics of a context, reads the screen size and
 * tells whether an activity is still usable.
 */
public final class DimenUtils {

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.625 is 26.25, plus 0.5 is 26.75, giving 26; 3 dp at density 1.5 is
        // 4.5, giving 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(int dp, Context context) {
        return dpToPx((float) dp, context);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx((float) dp, context);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx((float) dp, context);
    }

    public static int dp(int dp, Context context) {
        return dpToPx((float) dp, context);
    }

    public static int spToPx(Context context, float sp) {
        // Unlike dp, sp also follows the user's font scale.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True for a missing activity, or one that is finishing or destroyed. */
    public static boolean isActivityFinishing(Activity activity) {
        // isDestroyed catches an activity torn down without finishing, for which isFinishing alone
        // returns false.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isActivityFinishing(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityFinishing(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isActivityFinishing(activity);
    }
}
