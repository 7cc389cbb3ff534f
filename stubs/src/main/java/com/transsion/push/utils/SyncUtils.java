// Stand-in for the Transsion push SDK (com.transsion.push, not served): whether the configuration
// sync and the tracker report are due, from the times they last ran.
package com.transsion.push.utils;

import com.transsion.push.config.PushRepository;

import java.util.ArrayList;

public final class SyncUtils {
    /** Accounts that a token update is shared with. */
    public static final ArrayList<String> accounts = new ArrayList<>();

    private SyncUtils() {
    }

    public static boolean shouldSyncConfig() {
        long last = PushRepository.getInstance().getSpValue("sync_config_time", 0L);
        return System.currentTimeMillis() - last >= ReportConfigUtils.getUploadInterval();
    }

    public static boolean shouldReportTracker() {
        long last = PushRepository.getInstance().getSpValue("report_tracker_time", 0L);
        return System.currentTimeMillis() - last >= ReportConfigUtils.getTrackerReportInterval();
    }
}
