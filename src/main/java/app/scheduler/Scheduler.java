/*
 * Declares a single operation that schedules work for an i_2 payload and a k_2 event and reports
 * the outcome through a callback instead of a return value.
 */
package app.scheduler;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.k_2;

import callback.ScheduleCallback;

public interface Scheduler {
    /**
     * The callback is invoked asynchronously with null on success or the exception.
     */
    void schedule(final ScheduleCallback callback, final i_2 payload, final k_2 event);
}
