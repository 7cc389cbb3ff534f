/*
 * Runs on the scheduler's executor for one event: it finds the backend named by the event, lets
 * that backend transform the payload and persists the result inside the SyncGuard. The callback
 * receives null on success or the exception on failure.
 */
package app.scheduler;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.datatransport.runtime.o_2;
import com.google.android.datatransport.runtime.s;

import java.util.logging.Logger;

import backend.TransportBackend;
import callback.ScheduleCallback;

public final class SchedulingTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final s event;
    public final ScheduleCallback callback;
    public final o_2 payload;

    public SchedulingTask(DefaultScheduler scheduler, k_2 event, ScheduleCallback callback, i_2 payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        s event = this.event;

        o_2 payload = this.payload;

        Logger LOGGER = DefaultScheduler.LOGGER;
        try {
            TransportBackend create = scheduler.uploader.get(event.b());
            // An unregistered backend name is reported as an IllegalArgumentException through the
            // callback rather than thrown, so the executor never sees it.
            if (create == null) {
                String format = String.format("Transport backend '%s' is not registered", event.b());
                LOGGER.warning(format);
                callback.onResult(new IllegalArgumentException(format));
            } else {
                i_2 transformedEvent = create.transform(payload);
                scheduler.eventStore.runGuarded(new PersistTask(scheduler, event, transformedEvent));
                // Success is reported only after runGuarded returns, so an exception from
                // transform or from persisting reaches the catch block instead.
                callback.onResult(null);
            }
        } catch (Exception e) {
            LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }
}
