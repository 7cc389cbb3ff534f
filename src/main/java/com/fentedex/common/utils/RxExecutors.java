/*
 * All four pool fields name the same ThreadUtils.EXECUTOR. Rx work and runnables sent through
 * execute therefore share one pool with any other user of that executor.
 */
package com.fentedex.common.utils;

import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The shared background pool that Rx work runs on, and transformers that move work onto it and
 * deliver results on the main thread.
 */
public final class RxExecutors {
    public static final ThreadPoolExecutor EXECUTOR = ThreadUtils.EXECUTOR;
    public static final ThreadPoolExecutor executor = EXECUTOR;
    public static final ThreadPoolExecutor threadPool = EXECUTOR;
    public static final ThreadPoolExecutor THREAD_POOL = EXECUTOR;

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <T> ObservableTransformer<T, T> observableToMain() {
        // subscribeOn runs the upstream subscription on the pool, and observeOn moves every item,
        // error and completion to the main thread. applySchedulers returns this same transformer.
        return upstream -> upstream.subscribeOn(Schedulers.from(EXECUTOR)).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observableToMain();
    }
}
