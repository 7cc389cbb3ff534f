// Stand-in for the Transsion core SDK (com.transsion.core, not served): runs tasks off the caller's
// thread on the shared pool.
package com.transsion.core.pool;

public final class TaskPool {
    private static final TaskPool INSTANCE = new TaskPool();

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        TranssionPoolExecutor.getInstance().execute(task);
    }
}
