/*
 * Registers a high-importance notification channel on Android 8 and later, and provides a static
 * scheduler that throttles hot-tag preloading. scheduleHotTagFetch returns early when network
 * access is restricted or when the ongoing tag was closed less than the configured interval ago.
 * Otherwise, if the fetch interval has passed since lastFetchTime, it posts a PreLoadTask to a
 * daemon thread after a random delay. onStartCommand, onDestroy and onBind add no behaviour of
 * their own.
 */
package com.fentedex.news.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.PreLoadTask;
import com.tornetra.common.R;

import java.util.Random;

import config.ConfigManager;
import app.config.NetworkStatusUtil;
import app.util.TimeFormatter;

public class HotTagService extends Service {
    /**
     * Held only in memory, so it resets to 0 with the process and the throttle starts over after a
     * restart.
     */
    public static long lastFetchTime = 0L;

    public HotTagService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the channel ID more_news_hot_tag; registering an existing ID again updates the
            // channel instead of adding a second one.
            NotificationChannel channel = new NotificationChannel("more_news_hot_tag", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManagerCompat.from(this).createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started rather than bound, so no binder is returned.
        return null;
    }

    /**
     * Read by HotTagObserver; it is a constant 0.
     */
    public static final int defaultTag = 0;

    public static void scheduleHotTagFetch(Context context) {
        if (NetworkStatusUtil.isRestricted()) {
            return;
        }
        int hotTag = KeepAliveConfig.ZERO;
        long closeInterval = ConfigManager.getInstance().getLong("ongoing_tag_close_interval");
        long timestamp = PreferenceUtils.getKeyValuePrefs().getLong("sp_key_ongoing_tag_close_time", 0L);
        // Math.abs also counts a stored time in the future as elapsed. For example, with a 86400 s
        // interval and a close 2 hours ago, 7,200,000 is not greater than 86,400,000 ms, so the
        // method returns. A stored 0, meaning never closed, gives a large gap.
        boolean showClose = Math.abs(System.currentTimeMillis() - timestamp) > closeInterval * 1000L;
        TimeFormatter.formatWithPattern(timestamp, "yyyy-MM-dd HH:mm:ss");
        if (!showClose) return;
        long getInterval = ConfigManager.getInstance().getLong("hot_tag_fetch_interval") * 1000L;
        // For example, with an interval of 1800 s, a call 10 minutes after the last scheduled
        // fetch is skipped.
        if (System.currentTimeMillis() - lastFetchTime > getInterval) {
            // Stamped when the task is scheduled, not when the preload runs, so a pending delayed
            // task already counts toward the interval.
            lastFetchTime = System.currentTimeMillis();
            int baseDelay = 3;
            // Random delay of 3 to 12 seconds before preloading
            long delayTime = (new Random().nextInt(10) + baseDelay) * 1000L;
            ThreadUtils.postToDaemonDelayed(new PreLoadTask(context, 4),  delayTime);
        }
    }
}
