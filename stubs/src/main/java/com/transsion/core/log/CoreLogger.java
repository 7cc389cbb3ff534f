// Stand-in for the Transsion core SDK (com.transsion.core, not served): a tagged logger over
// android.util.Log, switched by its config.
package com.transsion.core.log;

import android.util.Log;

public class CoreLogger {
    public final Logger.Builder config;
    /** The lowest level written (android.util.Log levels). */
    public int d = Log.VERBOSE;

    public CoreLogger(Logger.Builder config) {
        this.config = config;
    }

    public void log(int level, Object message) {
        d(level, config.tag, message);
    }

    /** Logs under the given tag; levels beyond android.util.Log's are written as INFO. */
    public void d(int level, String tag, Object message) {
        if (!config.enabled || level < d || (level == Log.VERBOSE && !config.verbose)) {
            return;
        }
        String text = message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        if (config.showThreadInfo) {
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        Log.println(level > Log.ASSERT ? Log.INFO : level, tag, text);
    }

    public void a(Object message) {
        log(Log.VERBOSE, message);
    }

    public void c(Object message) {
        log(Log.INFO, message);
    }

    public void d(Object message) {
        log(Log.DEBUG, message);
    }

    public void debug(Object message) {
        log(Log.DEBUG, message);
    }

    public void info(Object message) {
        log(Log.INFO, message);
    }

    public void warn(Object message) {
        log(Log.WARN, message);
    }

    public void e(Object message) {
        log(Log.ERROR, message);
    }

    public void error(Object message) {
        log(Log.ERROR, message);
    }
}
