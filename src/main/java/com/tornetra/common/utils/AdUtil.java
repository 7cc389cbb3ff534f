/*
 * Static helpers: a debuggable-build check read from the app's ApplicationInfo flags, and a
 * release of a native ad info that ignores null.
 */
package com.tornetra.common.utils;

import android.content.pm.ApplicationInfo;

import app.context.AppContextHolder;

import com.tornetra.common.bean.TAdNativeInfo;

/**
 * <p>Description: 工具类 </p>
 */

public class AdUtil {

    /**
     * 判断当前是否是debug模式
     */
    public static boolean isDebuggable() {
        // Stays false if reading the context or its application info throws, so errors report a
        // non-debug build.
        boolean isDebug = false;
        try {
            ApplicationInfo info = AppContextHolder.getContext().getApplicationInfo();
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
            }
        } catch (Exception e) {
        }
        return isDebug;
    }

    public static void release(TAdNativeInfo adNativeInfo) {
        if (adNativeInfo != null) {
            adNativeInfo.release();
        }
    }

}
