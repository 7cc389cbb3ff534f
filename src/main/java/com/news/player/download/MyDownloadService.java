package com.news.player.download;


import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.f_2;

import download2.DownloadCenter;
import app.res3.StringResources;

public class MyDownloadService extends DownloadService {

    public MyDownloadService() {
        super(StringResources.app_name);

    }

    @Override
    public final DownloadManager getDownloadManager() {
        DownloadCenter holder = DownloadCenter.getInstance();
        // The holder is initialised on each call, so the manager exists before the service uses
        // it.
        holder.initialize();
        return holder.downloadManager;
    }

    @Override
    public final void d() {

    }


    @Override
    public final PlatformScheduler getScheduler() {
        // PlatformScheduler relies on JobScheduler, so below API 21 no scheduler is returned.
        return android.os.Build.VERSION.SDK_INT >= 21 ? new PlatformScheduler(this) : null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        new f_2(this);
    }


}
