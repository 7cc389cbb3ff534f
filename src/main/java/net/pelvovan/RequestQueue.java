/*
 * Creates a queue that uses one process-wide PoolManager, whose executor is the pool executor
 * singleton, and keeps its own list of HTTP request tasks.
 */
package net.pelvovan;

import com.transsion.core.pool.PoolManager;
import com.transsion.core.pool.TranssionPoolExecutor;
import com.transsion.http.HttpRequestTask;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RequestQueue {
    public final PoolManager pool;
    public final List<HttpRequestTask> tasks;

    public RequestQueue() {
        // Lazily creates the shared pool manager with double-checked locking
        if (PoolManager.instance == null) {
            synchronized (PoolManager.class) {
                if (PoolManager.instance == null) {
                    PoolManager.instance = new PoolManager();
                    PoolManager.instance.executor = TranssionPoolExecutor.getInstance();
                }
            }
        }
        this.pool = PoolManager.instance;
        // Each call on the list is synchronized, but iterating over it needs a lock on the list
        // itself.
        this.tasks = Collections.synchronizedList(new LinkedList());
    }
}
