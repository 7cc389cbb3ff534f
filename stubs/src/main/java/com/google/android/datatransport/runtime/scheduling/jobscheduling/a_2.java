// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): a
// scheduler config: the clock and the values of each priority.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;

import java.util.Map;

import clock.Clock;

public final class a_2 extends SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, SchedulerConfig.a_2> values;

    public a_2(Clock clock, Map<Priority, SchedulerConfig.a_2> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Map<Priority, SchedulerConfig.a_2> getValues() {
        return values;
    }
}
