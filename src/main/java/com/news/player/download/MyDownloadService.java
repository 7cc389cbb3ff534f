/*
 * Runs ExoPlayer downloads as a foreground service. It takes its DownloadManager from the
 * DownloadCenter singleton and shows download progress through a notification on a fixed channel.
 * On API 21 and later it gives the library a platform job scheduler. The notification helper is
 * created in onCreate, which the base service runs before it asks for notifications.
 */
package com.news.player.download;


import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

import download2.DownloadCenter;
import app.res3.StringResources;

public class MyDownloadService extends DownloadService {
    private static final String CHANNEL_ID = "download_channel";

    private DownloadNotificationHelper notificationHelper;

    public MyDownloadService() {
        // The notification id is the app name's resource id; its channel is named after the app.
        super(StringResources.app_name, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, StringResources.app_name, 0);

    }

    @Override
    public final DownloadManager getDownloadManager() {
        DownloadCenter holder = DownloadCenter.getInstance();
        // Called on every access, so the manager is set up before the service uses it, however the
        // service was started.
        holder.initialize();
        return holder.downloadManager;
    }

    /** The foreground notification shows the progress of the running downloads. */
    @Override
    public final Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return notificationHelper.buildProgressNotification(this, android.R.drawable.stat_sys_download, null, null, downloads, notMetRequirements);
    }


    @Override
    public final PlatformScheduler getScheduler() {
        // Job id 1 identifies this service's scheduled job. Below API 21 no scheduler is supplied.
        return android.os.Build.VERSION.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Built here and not in the constructor because the helper needs the service as a Context,
        // which is usable only once it is created.
        notificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
    }


}
