package androidx.profileinstaller;

import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.fentedex.news.tribe.data.TribeInfo;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.List;

import o8.SeekMap;

/**
 * The mode picks the action. Target and argument are cast per mode, and any mode other than 0 or 1
 * expects a ProgressiveMediaPeriod and a SeekMap.
 */
public final class SyncRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final Object argument;

    public SyncRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProfileInstallerInitializer.installAfterDelay((ProfileInstallerInitializer) this.target, (Context) this.argument);
                return;
            case 1:
                {
                    List list = (List) this.target;
                    TribeBatchHelper.OnFinishListener listener = (TribeBatchHelper.OnFinishListener) this.argument;
                    // Whatever remains in this list after the loop is deleted. An empty incoming
                    // list therefore deletes every stored tribe.
                    List localTribes = DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().getAll();
                    for (TribeInfo info : (List<TribeInfo>) list) {
                        TribeInfo saved = DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().getById(info.id);
                        if (saved != null) {
                            // List.remove matches by equals, so this relies on getById and getAll
                            // yielding equal TribeInfo objects for the same row.
                            localTribes.remove(saved);
                            // Known tribes keep their stored lastPost. New tribes start with
                            // lastPost equal to their current posts.
                            info.lastPost = saved.lastPost;
                        } else {
                            info.lastPost = info.posts;
                        }
                        DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().insert(info);
                    }
                    // Stored tribes missing from the new list are removed
                    for (TribeInfo info : (List<TribeInfo>) localTribes) {
                        DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().delete(info);
                    }
                    // A null listener is allowed and simply gets no notification.
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
            default:
                {
                    ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) this.target;
                    SeekMap seekMap = (SeekMap) this.argument;
                    // When icy headers are present, the stored seek map is made unseekable. The
                    // duration and seekability passed on below are still read from the given map.
                    period.seekMap = period.icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                    period.durationUs = seekMap.getDurationUs();
                    // Unknown length and unknown duration mean a live stream
                    boolean isLive = period.length == -1L && seekMap.getDurationUs() == -9223372036854775807L;
                    period.isLive = isLive;
                    period.dataType = isLive ? 7 : 1;
                    ((ProgressiveMediaSource) period.listener).onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                    // Preparation is finished only once, so a later seek map does not prepare
                    // again.
                    if (!period.prepared) {
                        period.maybeFinishPrepare();
                    }
                    return;
                }
        }
    }
}
