/*
 * Serves three unrelated callbacks, and each one casts the single source object to the type it
 * needs. subscribe reads the first page of history, accept puts a batch of media sources in front
 * of a player playlist, and handle stores a provider's value. An instance works only in the role
 * that matches its source; HistoryFragment builds it with a HistoryDao, for subscribe.
 */
package com.fentedex.news.history;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.HistoryDao;
import com.fentedex.news.data.ListHistory;
import com.fentedex.news.listening.service.AudioPlayerService$LocalBinder$PlayerListener;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiConsumer;

import java.util.Collections;
import java.util.List;

public final class HistoryLoader implements ObservableOnSubscribe, BiConsumer, Deferred.DeferredHandler {
    public final Object source;

    public HistoryLoader(Object source) {
        this.source = source;
    }

    @Override
    public final void handle(Provider provider) {
        rc.c_2 proxy = (rc.c_2) this.source;
        proxy.getClass();
        rc.a_2 component = (rc.a_2) provider.get();
        proxy.b.set(component);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        AudioPlayerService$LocalBinder$PlayerListener listener = (AudioPlayerService$LocalBinder$PlayerListener) this.source;
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
        if (list == null) {
            listener.getClass();
            ReportUtils.logEvent2("mediaSources = null");
        }
        listener.getBinder().noMoreData = false;
        // noMoreData ends up true for a null list or a short batch, for example 30 items. A batch
        // of exactly 50 leaves it false.
        if (list == null || list.size() < 50) {
            listener.getBinder().noMoreData = true;
        }
        if (list != null && !list.isEmpty()) {
            // The batch is reversed and then inserted at index 0 while holding the playlist's
            // lock, so it lands ahead of the existing items in reverse order.
            Collections.reverse(list);
            com.google.android.exoplayer2.source.ConcatenatingMediaSource mediaSource = listener.getBinder().playlist;
            synchronized (mediaSource) {
                mediaSource.addMediaSources(0, list);
            }
            if (list.size() < 50) {
                listener.getBinder().noMoreData = true;
            }
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Emits one list, the first 50 rows from offset 0, and then completes. An empty list is
        // still emitted.
        List<ListHistory> data = ((HistoryDao) this.source).getData(HistoryFragment.DEFAULT_OFFSET, 50);
        emitter.onNext(data);
        emitter.onComplete();
    }
}
