/*
 * Delivers posted events to subscribers by type through one serialized PublishProcessor, plus
 * null-tolerant helpers for disposing RxJava subscriptions. Subscribers get only events posted
 * after they subscribe, filtered by class in observeEvents, which buffers without bound when they
 * fall behind.
 */
package com.fentedex.common.utils;

import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class RxEventBus {

    public final FlowableProcessor<Object> bus;

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first used, giving lazy,
     * thread-safe creation without locks.
     */
    public static final class InstanceHolder {

        public static final RxEventBus INSTANCE = new RxEventBus();
        public static final RxEventBus instance = INSTANCE;
    }

    /**
     * Every field here refers to the same object as InstanceHolder.INSTANCE.
     */
    public static final class Holder {
        public static final RxEventBus INSTANCE = InstanceHolder.INSTANCE;
        public static final RxEventBus instance = INSTANCE;
    }

    /**
     * getInstance, instance and getIns all return the same shared bus.
     */
    public static RxEventBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RxEventBus instance() {
        return InstanceHolder.INSTANCE;
    }

    public static RxEventBus getIns() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Disposes a subscription or a group of them unless it is null or already disposed.
     */
    public static void dispose(@Nullable io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * disposeAll, unsubscribe and unregister all forward to dispose.
     */
    public static void disposeAll(@Nullable io.reactivex.disposables.Disposable disposable) {
        dispose(disposable);
    }

    public static void unsubscribe(@Nullable io.reactivex.disposables.Disposable disposable) {
        dispose(disposable);
    }

    public static void unregister(@Nullable io.reactivex.disposables.Disposable disposable) {
        dispose(disposable);
    }

    public RxEventBus() {
        // Serialized so that posts from several threads reach subscribers one at a time.
        bus = PublishProcessor.create().toSerialized();
    }

    /**
     * Same null and already-disposed checks as dispose; disposing a CompositeDisposable disposes
     * every member it holds.
     */
    public static void disposeComposite(@Nullable io.reactivex.disposables.CompositeDisposable group) {
        if (group == null || group.isDisposed()) {
            return;
        }
        group.dispose();
    }

    public static void disposeDisposable(@Nullable io.reactivex.disposables.Disposable handle) {
        if (handle == null || handle.isDisposed()) {
            return;
        }
        handle.dispose();
    }

    public final <T> Flowable<T> observeEvents(Class<T> eventType) {
        // ofType also matches subclasses of eventType; onBackpressureBuffer queues events for slow
        // subscribers instead of failing them.
        return bus.ofType(eventType).onBackpressureBuffer();
    }

    public final <T> Flowable<T> toFlowable(Class<T> eventType) {
        return observeEvents(eventType);
    }

    public final <T> Flowable<T> toObservable(Class<T> eventType) {
        return observeEvents(eventType);
    }

    /**
     * Only BusEvent subtypes can be posted; with no subscriber the event is simply dropped.
     */
    public final <T extends events.BusEvent> void post(T event) {
        this.bus.onNext(event);
    }
}
