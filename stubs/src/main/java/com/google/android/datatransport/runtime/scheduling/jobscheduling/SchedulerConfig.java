// Stand-in for a class of Google Data Transport. transport-runtime 3.0.0 is served and holds a
// SchedulerConfig, but not under the obfuscated nested name (a_2, its ConfigValue) that the app's
// code uses, so the runtime stays off the class path and this one stands in: when the scheduler
// sends events of each priority.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;

import java.util.Map;
import java.util.Set;

import clock.Clock;

public abstract class SchedulerConfig {
    public abstract Clock getClock();

    public abstract Map<Priority, a_2> getValues();

    /** What a job needs of the device before it runs. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /** The delay and the longest delay allowed for one priority, in milliseconds, and its flags. */
    public abstract static class a_2 {
        public abstract long getDelta();

        public abstract long getMaxAllowedDelay();

        public abstract Set<Flag> getFlags();
    }
}
