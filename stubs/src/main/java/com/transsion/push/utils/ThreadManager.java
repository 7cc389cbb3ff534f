// Stand-in for the Transsion push SDK (com.transsion.push, not served): runs the SDK's work on one
// background thread and counts the tasks still pending.
package com.transsion.push.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "push-background");
        thread.setDaemon(true);
        return thread;
    });
    private static final ThreadPoolTask TASKS = new ThreadPoolTask();

    private ThreadManager() {
    }

    public static void executeInBackground(Runnable task) {
        TASKS.pending.incrementAndGet();
        EXECUTOR.execute(new ReleasingRunnable(TASKS, task));
    }

    public static int pendingTasks() {
        return TASKS.pending.get();
    }

    public static final class ThreadPoolTask {
        final AtomicInteger pending = new AtomicInteger();

        public void release() {
            pending.decrementAndGet();
        }
    }
}
