// Stand-in for the Netease data-collection SDK (dcsdk): the clock events are stamped with. With
// the check switch on, a time that runs backwards is held at the last one given out.
package com.netease.caipiao.dcsdk.utils;

public final class TimeUtils {

    private static boolean checkSwitchOn;
    private static long lastTime;

    private TimeUtils() {
    }

    public static synchronized void setCheckSwitchOn(boolean on) {
        checkSwitchOn = on;
    }

    public static synchronized long currentTimeMillis() {
        long now = System.currentTimeMillis();
        if (checkSwitchOn && now < lastTime) {
            return lastTime;
        }
        lastTime = now;
        return now;
    }
}
