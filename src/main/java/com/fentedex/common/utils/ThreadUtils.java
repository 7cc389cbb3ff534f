package com.fentedex.common.utils;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    /**
     * Up to 20 threads and a 1024-task queue; once both are full, tasks are silently dropped by
     * DiscardPolicy.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(5, 20, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024), new RxThreadFactory("pool-rxutils"), new ThreadPoolExecutor.DiscardPolicy());
}
