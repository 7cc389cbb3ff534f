/*
 * Builds one shared logger when the class loads, tagged "PUSH_", with thread info and file output
 * both turned off.
 */
package com.transsion.push.utils;

import com.transsion.core.log.Logger;

public class PushLogUtils {
    public static final String TAG = "PUSH_";
    public static Logger LOG;

    static {
        Logger.Builder builder = new Logger.Builder();
        builder.setTag(TAG);
        builder.showThreadInfo = false;
        builder.writeToFile = false;
        LOG = new Logger(builder);
    }

}
