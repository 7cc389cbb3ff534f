/*
 * Routes SDK log messages through a lazily created singleton. It prefixes non-empty tags with
 * "ADSDK__" and forwards each message by level to the logger built in its constructor. A second,
 * static logger under tag "AD_NET_LOG" receives only logToNetLogger messages. The error helpers
 * wrap a message in six asterisks on each side and log it at ERROR.
 */
package com.cloud.hisavana.sdk.common.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger2 {

    public static Logger2 instance = null;
    public final com.transsion.core.log.b_2 logger;
    public static final com.transsion.core.log.b_2 netLogger;
    public final int minLevel;

    static {
        com.transsion.core.log.b_2.a_2 builder = new com.transsion.core.log.b_2.a_2();
        builder.b("AD_NET_LOG");
        builder.e = false;
        builder.f = false;
        netLogger = new com.transsion.core.log.b_2(builder);
    }

    public Logger2() {
        // VERBOSE is the lowest Android level, so this filter lets every standard level through.
        // Only the switch drops levels: ASSERT (7) passes the check but matches no case and is
        // ignored.
        minLevel = Log.VERBOSE;

        com.transsion.core.log.b_2.a_2 builder = new com.transsion.core.log.b_2.a_2();
        builder.b("ADSDK");
        builder.a = true;
        builder.f = false;
        logger = new com.transsion.core.log.b_2(builder);
        logger.d = 3;
    }

    /**
     * The single instance is created on first use and shared by every static helper.
     */
    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public final void errorMaskedWithTag(String tag, String msg) {
        // Example: tag "net" and msg "x" are logged at ERROR as "******x******" under
        // "ADSDK__net".
        this.log(Log.ERROR, tag, "******" + msg + "******");
    }

    public final void errorMasked(String msg) {
        this.log(Log.ERROR, "", "******" + msg + "******");
    }

    public final void log(int level, String tag, String msg) {
        if (level >= minLevel) {
            if (!TextUtils.isEmpty(tag)) {
                // Example: tag "ssp" becomes "ADSDK__ssp". An empty tag stays empty instead of
                // becoming the bare prefix.
                tag = "ADSDK__" + tag;
            }
            com.transsion.core.log.b_2 libLogger = logger;
            switch (level) {
                case Log.DEBUG:
                    libLogger.d(Log.DEBUG, tag, msg);
                    break;
                case Log.ERROR:
                    libLogger.d(Log.ERROR, tag, msg);
                    break;
                case Log.INFO:
                    libLogger.d(Log.INFO, tag, msg);
                    break;
                case Log.VERBOSE:
                    libLogger.d(Log.VERBOSE, tag, msg);
                    break;
                case Log.WARN:
                    libLogger.d(Log.WARN, tag, msg);
                    break;
                case 9:
                    // level 9 is passed to the library logger as its level 35
                    libLogger.d(35, tag, msg);
                    break;
                default:
                    break;
            }
        }
    }

    public final void d(int level, String tag, String msg) {
        log(level, tag, msg);
    }

    public final void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public final void error(String msg) {
        errorMasked(msg);
    }

    public final void error(String tag, String msg) {
        errorMaskedWithTag(tag, msg);
    }

    public static void logError(String msg) {
        getInstance().errorMasked(msg);
    }

    public static void logError(String tag, String msg) {
        getInstance().errorMaskedWithTag(tag, msg);
    }

    public static void logToNetLogger(String msg) {
        // Goes straight to the network logger, with no level check and no tag prefix.
        netLogger.c(msg);
    }
}
