/*
 * Tracks foreground sessions through ActivityTracker. Foreground records the start time, network
 * type, received-byte baseline and, on Wi-Fi, the signal level, and schedules follow-up tasks.
 * Background computes duration and bytes received and, unless offline or in
 * BlockUpNotificationActivity, sends a timestamped probe GET whose outcome NetStatusCallback
 * reports. It then submits a "session_end" report combining start and end network state. Fields
 * carry state between the two callbacks, so a background without a prior foreground uses
 * construction time and a zero byte baseline.
 */
package com.fentedex.news;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import app.config.AppVersionProvider;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.HttpClientProvider;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.SignalStrengthListener;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.fcm.BlockUpNotificationActivity;
import com.fentedex.news.post.PostRetryWorker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import shared.base.core.text.UrlBuilder;
import app.util.BatteryUtils;

public final class SessionTracker implements ActivityTracker.ActivityListener {

    /**
     * Baseline for the received-byte delta, taken at foreground; 0 until then.
     */
    public long startRxBytes;
    /**
     * Set here only on non-mobile networks at foreground; onBecameForeground hands this tracker to
     * PreLoadTask on mobile networks.
     */
    public String networkSubtype;
    /**
     * Built lazily on the first probe with a 5-second call timeout, then reused.
     */
    public OkHttpClient httpClient;
    public long foregroundStartTime = System.currentTimeMillis();
    public String networkTypeName = NetworkUtils.getNetworkTypeName();

    @Override
    public final void onBecameBackground(Activity activity) {
        // Milliseconds since foreground; reported below in whole seconds, e.g. 125400 → 125.
        long duration = System.currentTimeMillis() - foregroundStartTime;
        long rxBytes = 0L;
        try {
            // On an exception rxBytes stays 0.
            rxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid()) - startRxBytes;
            TrafficStats.getUidTxBytes(android.os.Process.myUid());
        } catch (Exception e) {
        }

        // This local is the end-of-session network; the field of the same name holds the
        // start-of-session one.
        String networkTypeName = NetworkUtils.getNetworkTypeName();
        String networkSubtype;
        if (NetworkUtils.isMobileNetworkType(networkTypeName)) {
            networkSubtype = String.valueOf(SignalStrengthListener.INSTANCE.getSignalLevel());
        } else {
            networkSubtype = String.valueOf(NetworkUtils.getWifiSignalLevel());
        }

        String dataSaver = NetworkUtils.getDataSaverStatus();

        // app standby bucket as a readable label
        String standbyBucket;
        if (Build.VERSION.SDK_INT >= 28) {
            int defaultValue = App.DEFAULT_VALUE;
            UsageStatsManager statsManager = (UsageStatsManager) BaseApp.getAppContext().getSystemService("usagestats");
            if (statsManager != null) {
                int appStandbyBucket = statsManager.getAppStandbyBucket();
                // Buckets 10, 20, 30 and 40 get labels; any other value is sent as its number,
                // e.g. 50 → "50".
                switch (appStandbyBucket) {
                    case 10:
                        standbyBucket = "active";
                        break;
                    case 20:
                        standbyBucket = "working_set";
                        break;
                    case 30:
                        standbyBucket = "frequent";
                        break;
                    case 40:
                        standbyBucket = "rare";
                        break;
                    default:
                        standbyBucket = String.valueOf(appStandbyBucket);
                        break;
                }
            } else {
                standbyBucket = null;
            }
        } else {
            standbyBucket = null;
        }

        // Built as dataSaver/battery/bucket with null parts empty, so below SDK 28 the string ends
        // in "/".
        String dataSaverAndBatteryMode = UrlBuilder.joinWith(dataSaver == null ? "" : dataSaver, "/")
                .append(BatteryUtils.getBatteryOptimizationState()).append("/")
                .append(standbyBucket == null ? "" : standbyBucket).toString();
        // The probe is skipped on that activity or when offline; session_end is still reported.
        if (!(activity instanceof BlockUpNotificationActivity) && NetworkUtils.isNetworkConnected(BaseApp.getAppContext())) {
            if (httpClient == null) {
                httpClient = HttpClientProvider.getClient().newBuilder().callTimeout(5, TimeUnit.SECONDS).build();
            }
            long time = System.currentTimeMillis();
            // The timestamp makes each probe URL differ and is also passed as the callback's start
            // time.
            String speedUrl = android.support.v4.media.StringJoins.join("https://www.status-host.example/app/config/net_status.txt?t=",
                    time);
            httpClient.newCall(new Request.Builder().url(speedUrl).get().build())
                    .enqueue(new NetStatusCallback(networkTypeName, networkSubtype, time, dataSaverAndBatteryMode));
        }

        Report.Builder builder = new Report.Builder();
        builder.action = "session_end";
        builder.sourceType = this.networkTypeName;
        builder.referrer = ActivityTracker.getInstance().getCurrentActivity() == null ? ""
                : ActivityTracker.getInstance().getCurrentActivity().getClass().getSimpleName();
        builder.channelId = networkTypeName;
        // itemId is the start subtype, "/", then the end subtype.
        builder.itemId = androidx.appcompat.graphics.drawable.SumJoinFlagHelpers.appendAll(new StringBuilder(), this.networkSubtype, "/",
                networkSubtype);
        builder.readTime = duration / 1000L;
        // Shifting by 10 gives KiB, e.g. 5000 bytes → 4.
        builder.bottom = String.valueOf(rxBytes >> 10);
        builder.progress = String.valueOf(CollectionUtils.pendingCount);
        builder.actionParam = CollectionUtils.getActionParam();
        // 工程渠道和配置渠道
        builder.followTopics = TextUtils.isEmpty(AppVersionProvider.prebuiltChannel) ? AppVersionProvider.channel : AppVersionProvider.prebuiltChannel;
        builder.sid = dataSaverAndBatteryMode;
        androidx.core.os.ReportHelpers.submit(builder);

        // Reset after being reported, so each session counts only its own pending items.
        CollectionUtils.pendingCount = 0;
        ThreadUtils.postToMainDelayed(new GlideClearRunnable(), 60 * 1000);
    }

    @Override
    public final void onBecameForeground(Activity activity) {
        // New baseline for the next session's duration.
        foregroundStartTime = System.currentTimeMillis();

        networkTypeName = NetworkUtils.getNetworkTypeName();
        if (NetworkUtils.isMobileNetworkType(networkTypeName)) {
            // On mobile the signal level is left to PreLoadTask after 5 seconds; on Wi-Fi it is
            // read at once.
            ThreadUtils.postToMainDelayed(new PreLoadTask(this, 0), 5 * 1000); // 5 sec
        } else {
            networkSubtype = String.valueOf(NetworkUtils.getWifiSignalLevel());
        }

        try {
            startRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            TrafficStats.getUidTxBytes(android.os.Process.myUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // MiscTaskRunnable runs 1.5 seconds later, and the post retry is scheduled on every
        // foreground.
        ThreadUtils.postToMainDelayed(new MiscTaskRunnable(0), 1500);

        PostRetryWorker.scheduleRetry();
    }
}
