/*
 * Sends an hourly-named heartbeat report from a sampled share of installations. start() runs on
 * the daemon thread. It reads the remote samplingRate and buckets the cached installation id by
 * CRC32, then calls run once when the id falls in the sample. run gathers the SDK level, board,
 * brand, network type, background-restriction flag and standby bucket, submits them, and reposts
 * itself on the daemon handler every 30 minutes.
 */
package com.fentedex.news;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.fentedex.common.BaseApp;
import com.fentedex.common.push.HashUtils;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;

import java.util.zip.CRC32;

import config.ConfigManager;

class HeartBeatConfig implements Runnable {

    private static final String TAG = "HeartBeatConfig";
    /**
     * The number of CRC buckets; each id maps to crc % 10, a value from 0 to 9.
     */
    private static final int MODE = 10;

    @Override
    public void run() {

        boolean isBackgroundRestricted = false;
        // 40 is reported as is below SDK 28 or when the query fails.
        int standbyBucket = 40;

        // SDK 28 is where isBackgroundRestricted and getAppStandbyBucket exist.
        if (Build.VERSION.SDK_INT >= 28) {
            int defaultValue = App.DEFAULT_VALUE;
            if (BaseApp.getAppContext() != null) {
                // 设备是否被限制用量
                try {
                    // Each query has its own try, so one failing leaves the other's value intact.
                    ActivityManager am = (ActivityManager) BaseApp.getAppContext().
                            getSystemService(Context.ACTIVITY_SERVICE);
                    isBackgroundRestricted = am.isBackgroundRestricted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 应用当前activity的角色
                try {
                    UsageStatsManager statsManager = (UsageStatsManager) BaseApp.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE);
                    standbyBucket = statsManager.getAppStandbyBucket();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 心跳上报
        Report.Builder builder = new Report.Builder();
        // Report fields are used as generic slots: referrer holds the SDK level, channelId the
        // board, actionParam the brand, itemId the network, top the restriction flag and bottom
        // the bucket.
        builder.referrer = String.valueOf(Build.VERSION.SDK_INT);
        builder.channelId = Build.BOARD;
        builder.actionParam = Build.BRAND;
        builder.itemId = NetworkUtils.getNetworkTypeName();
        builder.action = "action_hb_hour";
        builder.top = String.valueOf(isBackgroundRestricted);
        builder.bottom = String.valueOf(standbyBucket);

        ReportUtils.submitReport(new Report(builder));

        // 1800000 ms is 30 minutes. Removing callbacks first drops any pending post of this
        // instance, so repeated runs do not stack extra chains.
        ThreadUtils.getInstance().daemonHandler.removeCallbacks(this);
        ThreadUtils.postToDaemonDelayed(this, 1800000L);
    }

    private HeartBeatConfig() {

    }

    public static void start() {
        ThreadUtils.postToDaemon(() -> {
            long samplingRate = ConfigManager.getInstance().getLong("samplingRate");
            // Zero turns the heartbeat off.
            if (samplingRate != 0) {
                // Without a cached id nothing is sent, and start does not retry.
                if (PushDeviceIdProvider.getCachedInstallationId() != null) {
                    String installationId = PushDeviceIdProvider.getCachedInstallationId();
                    char[] hexDigits = HashUtils.HEX_DIGITS;
                    CRC32 crc = new CRC32();
                    crc.update(installationId.getBytes());
                    // With samplingRate 3, ids in buckets 0 to 3 report, about four in ten; a rate
                    // of 9 or more includes every bucket. getBytes uses the platform default
                    // charset.
                    if (crc.getValue() % MODE <= samplingRate) {
                        new HeartBeatConfig().run();
                    }
                }
            }
        });
    }
}
