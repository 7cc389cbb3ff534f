/*
 * Tells the lite build apart by its package name suffix, checked afresh on every call.
 */
package app;

import com.fentedex.common.BaseApp;

/**
 * Which build of the app is running. The lite build is the one whose package name ends in "lite".
 */
public final class AppVariant {

    public static boolean isLite() {
        return BaseApp.getContext().getPackageName().endsWith("lite");
    }
}
