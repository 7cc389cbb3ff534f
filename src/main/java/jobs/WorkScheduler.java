/*
 * Implemented by AlarmManagerScheduler, which uses attemptNumber to stretch its delay.
 */
package jobs;

import com.google.android.datatransport.runtime.s;

/** Schedules the upload of the stored events of a transport context. */
public interface WorkScheduler {
    void schedule(s transportContext, int attemptNumber);
}
