/*
 * Guarded task that persists an event with its transformed payload in the scheduler's EventStore,
 * then asks the scheduler's WorkScheduler to schedule that event with the value 1.
 */
package app.scheduler;

import com.google.android.datatransport.runtime.o_2;
import com.google.android.datatransport.runtime.s;

import eventstore.EventStore;
import guard.SyncGuard;

public final class PersistTask implements SyncGuard.Task {
    public final DefaultScheduler scheduler;
    public final s event;
    public final o_2 payload;

    public PersistTask(DefaultScheduler scheduler, s event, o_2 payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        EventStore store2 = scheduler.store;
        o_2 payload = this.payload;
        s event = this.event;

        store2.persist(event, payload);
        // Scheduling comes after persist, so an exception from persist leaves nothing scheduled.
        scheduler.encoder.schedule(event, 1);
        return null;
    }
}
