// Stand-in for the Transsion core SDK (com.transsion.core, not served): the task pool under the
// name the ad SDK code gives it (b(): the pool, a(): run a task).
package com.transsion.core.pool;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 b() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        TaskPool.getInstance().execute(task);
    }
}
