/*
 * Ties one event-bus subscription to an activity lifecycle for a share-and-like region. The first
 * lifecycle event other than ON_DESTROY starts it, and the consumer is handed this observer.
 * ON_DESTROY clears the subscription and detaches the observer.
 */
package com.fentedex.news.widget.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fentedex.common.utils.RxEventBus;

import app.model.event.StateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps a NewsDetailShareLikeRegionView's like state in step with StateEvents while its activity
 * is alive: subscribed at ON_CREATE (or at once if later), released at ON_DESTROY.
 */
public final class NewsDetailLifecycleObserver implements LifecycleEventObserver {
    public final NewsDetailShareLikeRegionView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards against one subscription per event, since ON_CREATE, ON_START and ON_RESUME each
     * arrive here in turn.
     */
    private boolean subscribed;

    public NewsDetailLifecycleObserver(NewsDetailShareLikeRegionView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // clear disposes the subscription and still leaves the container usable.
            disposables.clear();
            source.getLifecycle().removeObserver(this);
        } else if (!subscribed) {
            subscribed = true;
            // Events are handed over on the main thread, so the consumer may touch the view.
            disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(StateEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewsLikeConsumer(this)));
        }
    }
}
