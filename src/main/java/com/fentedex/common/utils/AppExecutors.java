/*
 * Holds one lazily created, process-wide pair of thread pools; execute sends work to the cached
 * pool, while singlePool runs tasks one at a time in submission order.
 */
package com.fentedex.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * app 全局线程池
 *
 */
public final class AppExecutors {
    public final ExecutorService cachedPool;
    public final ExecutorService singlePool;

    /**
     * volatile, together with the second null check inside the synchronized block, lets only one
     * instance be created and makes other threads see it fully built.
     */
    public static volatile AppExecutors instance;

    public AppExecutors() {
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public final void execute(Runnable command) {
        cachedPool.execute(command);
    }

}
