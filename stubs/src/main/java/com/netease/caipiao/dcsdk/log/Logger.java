// Stand-in for the Netease data-collection SDK (dcsdk): its debug log, written to logcat under
// "dcsdk-<tag>" while the debug switch is on.
package com.netease.caipiao.dcsdk.log;

import android.util.Log;

public final class Logger {

    private static volatile boolean debugSwitchOn;

    private Logger() {
    }

    public static void setDebugSwitchOn(boolean on) {
        debugSwitchOn = on;
    }

    /** message is a format string when args are given; a trailing Throwable is logged with it. */
    public static void debug(String tag, String message, Object... args) {
        if (!debugSwitchOn) {
            return;
        }
        Throwable error = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        String text = message;
        if (args.length > 0 && message != null && message.contains("%")) {
            try {
                text = String.format(message, args);
            } catch (RuntimeException e) {
                text = message;
            }
        } else if (args.length > 0 && error == null) {
            StringBuilder sb = new StringBuilder(String.valueOf(message));
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            text = sb.toString();
        }
        Log.d("dcsdk-" + tag, String.valueOf(text), error);
    }
}
