/*
 * Runs submitted tasks one at a time on a single worker thread. A task is refused while another
 * with the same key is pending or running. tasks maps each key to its task until PriorityTask.run
 * removes it after compute.
 */
package app.athena.model;

import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor implements AppIdMarker {

    public final ThreadPoolExecutor executor;
    public final Map<String, PriorityTask> tasks;
    public final Handler handler;

    public TaskExecutor(Handler handler) {
        this.handler = handler;
        this.tasks = Collections.synchronizedMap(new HashMap());
        // Core size 0, maximum 1 and an unbounded queue: one thread is started on demand, tasks
        // run in submission order, and the idle thread ends after five minutes.
        executor = new ThreadPoolExecutor(0, 1,
                5L, TimeUnit.MINUTES,
                new LinkedBlockingQueue(), new NetworkThreadFactory());
    }

    public final boolean submit(PriorityTask task) {
        if (executor != null) {
            String taskKey = task.getKey();
            if (!tasks.containsKey(taskKey)) {
                task.attach(handler, this);
                // Recorded before the worker can run the task and remove its key.
                tasks.put(task.getKey(), task);
                executor.execute(task);
                return true;
            }
        }
        // false means a task with this key is already queued or running.
        return false;
    }
}
