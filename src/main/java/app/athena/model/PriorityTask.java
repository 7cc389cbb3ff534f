/*
 * Base for work run on TaskExecutor's thread. attach supplies the handler that receives results
 * and the executor that tracks the task. run calls compute, then removes the task's key from that
 * executor's map so the same key can be submitted again. An exception from compute is logged and
 * does not stop the removal.
 */
package app.athena.model;

import android.os.Handler;
import android.util.Log;

import java.util.Map;

import app.athena.util.AthenaUtils;

public abstract class PriorityTask<T> implements Runnable, Comparable {

    protected Handler handler;
    private AppIdMarker owner;
    protected int priority = 1;
    /**
     * compute reads this on the worker thread; volatile makes a write from another thread visible.
     */
    protected volatile boolean cancelled = false;

    public void attach(Handler handler, AppIdMarker owner) {
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof PriorityTask) {
            int priority = ((PriorityTask) another).priority;
            // Higher priority sorts first: this=3 and another=1 gives -1.
            return priority < this.priority ? -1 : priority == this.priority ? 0 : 1;
        }
        // Anything that is not a task sorts after this one.
        return -1;
    }

    @Override
    public void run() {
        if (owner != null) {
            TaskExecutor executor = ((TaskExecutor)owner);
        }
        try {
            compute();
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
        }
        if (owner != null) {
            Map<String, PriorityTask> tasks = ((TaskExecutor) owner).tasks;
            tasks.remove(getKey());
        }
    }

    public abstract T compute();

    public String getKey() {
        // Subclasses that keep this default and share a priority also share a key, and so block
        // each other in TaskExecutor.
        return Integer.toString(priority);
    }
}
