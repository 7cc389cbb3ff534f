/*
 * A single-method callback that reports how scheduling one event ended.
 */
package callback;

/** Hears how scheduling one event ended: null on success, else the exception. */
public interface ScheduleCallback {
    void onResult(Exception error);
}
