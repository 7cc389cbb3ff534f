/*
 * Runnable whose type picks the work to do. Type 0 logs an "app_boot" event carrying the network
 * type name, at most once per ten minutes, using a timestamp kept in app preferences; every other
 * type does nothing.
 */
package com.fentedex.news;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;

public final class AppBootTask implements Runnable {

    /**
     * Only 0 has an action in run.
     */
    public final int type;

    public AppBootTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // onAppBoot
                long lastAppBootTime = PreferenceUtils.getAppPrefs().getLong("LAST_REPORT_TIME_EVENT_APP_BOOT", 0);
                // report at most once in every 10 minutes
                long now = System.currentTimeMillis();
                // 600*1000 ms is ten minutes. With no stored time the default 0 makes the first
                // check pass. The new timestamp is stored before the event is logged.
                if (now - lastAppBootTime > 600 * 1000) {
                    PreferenceUtils.getAppPrefs()
                            .edit()
                            .putLong("LAST_REPORT_TIME_EVENT_APP_BOOT", System.currentTimeMillis())
                            .apply();
                    ReportUtils.logKeyValueEvent("app_boot", "id", NetworkUtils.getNetworkTypeName());
                }
                break;

            default:
                break;
        }
    }
}
