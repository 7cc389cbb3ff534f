/*
 * Holds one lazily made, process-wide thread pool behind double-checked locking on a volatile
 * field. The pool keeps five core threads; because its queue is unbounded, further tasks wait in
 * the queue rather than starting more threads.
 */
package app.audio;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    public static volatile ExecutorHolder instance;

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }

    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 30L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>());
}
