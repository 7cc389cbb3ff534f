/*
 * Provides a Clock backed by SystemClock.elapsedRealtime, which counts from boot, includes deep
 * sleep and never jumps when the wall clock is changed.
 */
package clock;

import android.os.SystemClock;

import provider.ValueProvider;

/** Gives the clock of time since boot that schedulers measure delays with. */
public final class SchedulerClockProvider implements ValueProvider<Clock> {
    @Override
    public Clock get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class Holder {
        public static final SchedulerClockProvider INSTANCE = new SchedulerClockProvider();
    }
}
