/*
 * Runs Runnables on three targets: the main thread through a Handler, one background HandlerThread
 * for ordered and delayed work, and a shared thread pool for immediate background work. The
 * Handlers live in a lazily created singleton, and each alias method forwards to one of these
 * targets.
 */
package com.fentedex.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具类
 *
 */
public final class ThreadUtils {
    /**
     * Up to 5 threads run tasks, then up to 1024 wait in the queue; only a full queue adds threads
     * up to 20, and beyond that DiscardPolicy drops tasks silently. Threads above 5 that idle over
     * 10 ms end.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(5, 20, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024), new RxThreadFactory("pool-rxutils"), new ThreadPoolExecutor.DiscardPolicy());

    public static final ThreadPoolExecutor executor = EXECUTOR;

    public final Handler mainHandler;
    public final Handler daemonHandler;
    public final Handler handler;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ThreadUtils instance;

    public ThreadUtils() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("daemon-handler-thread");
        // The thread must be started before getLooper, which waits until its looper exists.
        handlerThread.start();
        this.daemonHandler = new Handler(handlerThread.getLooper());
        // handler is the same Handler as mainHandler.
        this.handler = mainHandler;
    }

    public static ThreadUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils.class) {
                if (instance == null) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    public static void postToDaemon(Runnable r) {
        getInstance().daemonHandler.post(r);
    }

    public static void postToMain(Runnable r) {
        getInstance().mainHandler.post(r);
    }

    public static void postToDaemonDelayed(Runnable r, long delayMillis) {
        getInstance().daemonHandler.postDelayed(r, delayMillis);
    }

    public static void postToMainDelayed(Runnable r, long delayMillis) {
        getInstance().mainHandler.postDelayed(r, delayMillis);
    }

    public static final void removeFromMain(Runnable r) {
        getInstance().mainHandler.removeCallbacks(r);
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void runOnBackground(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void runInBackground(Runnable r) {
        EXECUTOR.execute(r);
    }

    /**
     * Delayed background work goes to the single daemon thread, not the pool, so such tasks run
     * one at a time in order.
     */
    public static void executeDelayed(Runnable r, long delayMillis) {
        postToDaemonDelayed(r, delayMillis);
    }

    public static void postBackgroundDelayed(Runnable r, long delayMillis) {
        postToDaemonDelayed(r, delayMillis);
    }

    public static void removeBackground(Runnable r) {
        getInstance().daemonHandler.removeCallbacks(r);
    }

    public static void post(Runnable r) {
        postToMain(r);
    }

    public static void runOnMain(Runnable r) {
        postToMain(r);
    }

    public static void runOnUiThread(Runnable r) {
        postToMain(r);
    }

    public static void runOnMainThread(Runnable r) {
        postToMain(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        postToMainDelayed(r, delayMillis);
    }

    /**
     * Removes only main-handler posts; daemon posts need removeBackground.
     */
    public static void removeCallbacks(Runnable r) {
        removeFromMain(r);
    }
}
