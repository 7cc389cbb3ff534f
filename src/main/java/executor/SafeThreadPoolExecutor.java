/*
 * Thread pool whose execute drops any exception thrown while handing over a task, such as a
 * rejection, so the caller gets no sign that the task was not queued.
 */
package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SafeThreadPoolExecutor extends ThreadPoolExecutor {
    public SafeThreadPoolExecutor(int corePoolSize, int maximumPoolSize, TimeUnit timeUnit, LinkedBlockingQueue linkedBlockingQueue) {
        // Keep-alive is fixed at zero, so threads above the core size stop as soon as they go
        // idle; the time unit only scales that zero.
        super(corePoolSize, maximumPoolSize, 0L, timeUnit, linkedBlockingQueue);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public final void execute(Runnable runnable) {
        try {
            super.execute(runnable);
        } catch (Exception unused) {
        }
    }
}
