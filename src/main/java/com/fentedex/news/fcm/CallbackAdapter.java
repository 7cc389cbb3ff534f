/*
 * Adapts one wrapped object to five unrelated callback interfaces, and each callback casts target
 * to the type it needs. The interface a caller uses therefore fixes what target must be: a
 * DrmSessionManager for get, a NotificationDao for subscribe, a Downloader.ProgressListener for
 * onProgress, a StoreTask for execute, or a CountDownLatch for then. Any other type fails with
 * ClassCastException when that method runs.
 */
package com.fentedex.news.fcm;

import app.store.StoreTask;
import app.sync.GuardedAction;

import com.fentedex.news.data.NotificationDao;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter implements ObservableOnSubscribe, CacheWriter.ProgressListener, GuardedAction,
        DrmSessionManagerProvider, Continuation {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public DrmSessionManager get(MediaItem item) {
        return (DrmSessionManager) target;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Integer count = ((NotificationDao) target).getCount();
        // Emits exactly one count and then completes, so subscribers see a single-item stream.
        emitter.onNext(count);
        emitter.onComplete();
    }

    @Override
    public void onProgress(long totalLength, long bytesCached, long newBytesCached) {
        Downloader.ProgressListener progressListener = (Downloader.ProgressListener) this.target;
        if (progressListener != null) {
            // Percentage is bytesCached over totalLength times 100, e.g. 50 of 200 bytes gives
            // 25.0; an unknown length (-1) or a zero length gives -1 instead of dividing by zero.
            float downloadPercentage = totalLength != -1L && totalLength != 0L ? (float) bytesCached * 100.0F / (float) totalLength : -1.0F;
            progressListener.onProgress(totalLength, bytesCached, downloadPercentage);
        }

    }

    @Override
    public Object execute() {
        return ((StoreTask) target).perform();
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        countDownLatch.countDown();
        // Returns null because the continuation only releases threads waiting on the latch and
        // passes no result on.
        return null;
    }


}
