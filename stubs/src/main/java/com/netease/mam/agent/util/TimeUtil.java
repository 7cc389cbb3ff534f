// Stand-in for the Netease performance agent (mam): the clock its timings use.
package com.netease.mam.agent.util;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
