/*
 * Works out the upload and tracker-report intervals from the push config and from stored values,
 * choosing the upload interval by network type, and reads a stored self-destroy switch.
 */
package com.transsion.push.utils;

import com.transsion.push.bean.ConfigInfo;
import com.transsion.push.config.PushRepository;

import com.fentedex.common.utils.NetworkUtils;

public final class ReportConfigUtils {
    /**
     * Returns milliseconds: the config's positive seconds value comes first, then the stored
     * value, and otherwise 14400000 (four hours). For example, a config value of 600 gives 600000.
     */
    public static long getUploadInterval() {
        ConfigInfo.Config config;
        int spValue;
        if ("wifi".equals(NetworkUtils.getNetworkType())) {
            config = PushRepository.getInstance().getConfig();
            if (config == null || config.uploadInterval <= 0) {
                spValue = PushRepository.getInstance().getSpValue("app_upload_interval", -1).intValue();
                if (spValue <= 0) {
                    return 14400000;
                }
            } else {
                spValue = config.uploadInterval;
            }
        } else {
            config = PushRepository.getInstance().getConfig();
            if (config == null || config.mobileUploadInterval <= 0) {
                spValue = PushRepository.getInstance().getSpValue("app_m_upload_interval", -1).intValue();
                if (spValue <= 0) {
                    return 14400000;
                }
            } else {
                spValue = config.mobileUploadInterval;
            }
        }
        return (long) (spValue * 1000);
    }

    public static long getTrackerReportInterval() {
        // Keeps the stored value between 15 minutes and 24 hours, so the default of -1, used when
        // nothing is stored, gives the 15-minute floor.
        return Math.min(86400000L, Math.max(900000L, PushRepository.getInstance().getSpValue("tracker_report_interval", -1L).longValue()));
    }

    public static boolean isSelfDestroying() {
        // True only when the stored flag is exactly 2; the default of 1 means off.
        return 2 == PushRepository.getInstance().getSpValue("push_self_destroying", 1).intValue();
    }
}
