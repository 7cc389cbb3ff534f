// Stand-in for the Netease performance agent (mam): its log, in logcat under "mam".
package com.netease.mam.agent.util;

import android.util.Log;

public final class AgentLogger {

    private static final String TAG = "mam";

    private AgentLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(TAG + "-" + tag, message);
    }
}
