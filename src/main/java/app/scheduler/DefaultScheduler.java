/*
 * Hands each scheduling request to an executor that runs a SchedulingTask; the task looks up the
 * event's backend, transforms the payload and persists it under the SyncGuard. The five injected
 * dependencies are shared with the tasks through the public final fields.
 */
package app.scheduler;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.datatransport.runtime.w_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendRegistry;
import callback.ScheduleCallback;
import eventstore.EventStore;
import guard.SyncGuard;
import jobs.WorkScheduler;

public final class DefaultScheduler implements Scheduler {
    public static final Logger LOGGER = Logger.getLogger(w_2.class.getName());
    public final Executor executor;
    public final BackendRegistry uploader;
    public final WorkScheduler encoder;
    public final EventStore store;
    public final SyncGuard eventStore;

    public DefaultScheduler(Executor executor, BackendRegistry uploader, WorkScheduler encoder, EventStore store, SyncGuard eventStore) {
        this.executor = executor;
        this.uploader = uploader;
        this.encoder = encoder;
        this.store = store;
        this.eventStore = eventStore;
    }

    @Override
    public final void schedule(ScheduleCallback callback, i_2 payload, k_2 event) {
        // Returns at once; the task calls the callback itself, possibly later and on another
        // thread.
        executor.execute(new SchedulingTask(this, event, callback, payload));
    }
}
