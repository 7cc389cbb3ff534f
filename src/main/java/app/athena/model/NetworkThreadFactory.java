/*
 * Creates the worker threads for TaskExecutor's pool, named Athena Network; daemon status and
 * priority are inherited from the creating thread.
 */
package app.athena.model;

import java.util.concurrent.ThreadFactory;

public final class NetworkThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("Athena Network");
        return thread;
    }
}
