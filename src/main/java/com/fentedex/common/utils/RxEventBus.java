package com.fentedex.common.utils;

import androidx.annotation.Nullable;

import io.reactivex.internal.functions.Functions;

/**
 * Process-wide event bus; InstanceHolder defers creation until first use.
 */
public final class RxEventBus {

    public final streams.EventStream<Object> bus;

    public static final class InstanceHolder {

        public static final RxEventBus INSTANCE = new RxEventBus();
    }

    public RxEventBus() {
        streams.BroadcastStream source = new streams.BroadcastStream<>();
        streams.EventStream stream = source;
        // Wraps the broadcast source so that posts reach the stream through a single wrapper.
        bus = !(stream instanceof streams.WrappedStream) ? new streams.WrappedStream<>(source) : stream;
    }

    /**
     * No-op on null or already disposed groups, so it can be called repeatedly.
     */
    public static void disposeComposite(@Nullable disposal.DisposableGroup group) {
        if (group == null || group.disposed) {
            return;
        }
        group.dispose();
    }

    /**
     * Same idempotent disposal for a single handle.
     */
    public static void disposeDisposable(@Nullable disposal.DisposableHandle handle) {
        if (handle == null || handle.isDisposed()) {
            return;
        }
        handle.dispose();
    }

    /**
     * Keeps only events assignable to eventType, casts them, and buffers so slow subscribers do
     * not drop events.
     */
    public final io.reactivex.internal.operators.flowable.d_2 observeEvents(Class eventType) {
        streams.EventStream<Object> stream = this.bus;
        Functions.f_2 typeFilter = new Functions.f_2(eventType);
        io.reactivex.internal.operators.flowable.e_2 filtered = new io.reactivex.internal.operators.flowable.e_2(stream, typeFilter);
        Functions.e_2 typeCast = new Functions.e_2(eventType);
        io.reactivex.internal.operators.flowable.k_2 mapped = new io.reactivex.internal.operators.flowable.k_2(filtered, typeCast);
        io.reactivex.internal.operators.flowable.m_2 buffered = new io.reactivex.internal.operators.flowable.m_2(mapped);
        androidx.room.y_2 onNext = new androidx.room.y_2(0);
        Functions.h_2 onError = Functions.d;
        Functions.g_2 onComplete = Functions.c;
        // Argument checks kept from the operator factory; the shared function constants are
        // expected to be non-null.
        if (onError == null) {
            throw new NullPointerException("onError is null");
        }
        if (onComplete == null) {
            throw new NullPointerException("onComplete is null");
        }
        return new io.reactivex.internal.operators.flowable.d_2(buffered, onNext, onError, onComplete, onComplete);
    }

    /**
     * Every current subscriber of any matching type receives the event on the caller's thread.
     */
    public final <T extends events.BusEvent> void post(T event) {
        this.bus.onNext(event);
    }
}
