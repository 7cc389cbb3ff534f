// Stand-in for a class of Google Data Transport (transport-runtime 3.0.0 is served, under its
// unobfuscated names and without these parts; the app names them by the obfuscated ones): the
// scheduling values of one priority, and their builder.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

public final class b_2 extends SchedulerConfig.a_2 {
    private final long delta;
    private final long maxAllowedDelay;
    private final Set<SchedulerConfig.Flag> flags;

    b_2(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    public Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }

    public static final class a_2 {
        /** The delay. */
        public Long a;
        /** The longest delay allowed. */
        public Long b;
        public Set<SchedulerConfig.Flag> c;

        public b_2 a() {
            if (a == null || b == null || c == null) {
                // This stub names all three properties whenever any is missing; AutoValue's
                // builder names only the ones that are missing.
                throw new IllegalStateException("Missing required properties: delta, maxAllowedDelay, flags");
            }
            return new b_2(a, b, c);
        }
    }
}
