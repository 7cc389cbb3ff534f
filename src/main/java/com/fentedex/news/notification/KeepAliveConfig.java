/*
 * Decides whether enough time has passed since the ongoing notification was last closed, by
 * comparing the stored close time with a configured interval given in seconds.
 */
package com.fentedex.news.notification;

import com.fentedex.common.utils.PreferenceUtils;

import config.ConfigManager;
import app.util.TimeFormatter;

public final class KeepAliveConfig {

    public static final int ZERO = 0;

    public static boolean isCloseIntervalExpired() {

        // 点击击关闭后记录的时间，检查是否过期
        long interval = ConfigManager.getInstance().getLong("ongoing_close_interval");
        long closeTime = PreferenceUtils.getKeyValuePrefs().getLong("sp_key_ongoing_close_time", 0L);
        // The gap is taken as an absolute value, so a stored time ahead of the clock also counts.
        // The interval is converted from seconds to milliseconds before the comparison.
        boolean result = (Math.abs(System.currentTimeMillis() - closeTime)) > (interval * 1000L);
        TimeFormatter.formatWithPattern(closeTime, "yyyy-MM-dd HH:mm:ss");

        return result;
    }
}
