/*
 * Builds a scheduler config that maps each of three priorities to an entry with two long values
 * and a flag set, paired with the clock from ConfigClockProvider. DEFAULT and HIGHEST require no
 * flags, while VERY_LOW requires an unmetered network and an idle device. Each get call makes
 * fresh builders and a fresh config, and throws unless the map covers every Priority constant.
 */
package app.scheduler;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import clock.Clock;
import clock.ConfigClockProvider;
import provider.ValueProvider;

public final class SchedulerConfigModule implements ValueProvider {

    public final ValueProvider<Clock> clock;


    public SchedulerConfigModule() {
        ConfigClockProvider clockProvider = ConfigClockProvider.Holder.INSTANCE;
        // The clock provider is the shared holder singleton, fixed at construction.
        clock = clockProvider;
    }

    @Override
    public final Object get() {
        Clock clock = this.clock.get();
        HashMap<Priority, SchedulerConfig.a_2> configValues = new HashMap<>();

        {
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
            // An empty flag set places no device conditions on this priority.
            Set<SchedulerConfig.Flag> flags = Collections.emptySet();
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            builder.c = flags;
            builder.a = 30000L;
            builder.b = 86400000L;
            // builder.a() turns the three fields set above into the entry for this priority.
            configValues.put(Priority.DEFAULT, builder.a());
        }

        {
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
            Set<SchedulerConfig.Flag> flags = Collections.emptySet();
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            builder.c = flags;
            // HIGHEST differs from DEFAULT only in its first value, 1000 instead of 30000.
            builder.a = 1000L;
            builder.b = 86400000L;
            configValues.put(Priority.HIGHEST, builder.a());
        }

        {
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
            Set<SchedulerConfig.Flag> flags = Collections.emptySet();
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            builder.c = flags;
            builder.a = 86400000L;
            builder.b = 86400000L;
            // The empty set assigned above is replaced here, so VERY_LOW requires both an
            // unmetered network and an idle device.
            SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
            Set<SchedulerConfig.Flag> idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
            if (idleFlagSet == null) {
                throw new NullPointerException("Null flags");
            }
            builder.c = idleFlagSet;
            configValues.put(Priority.VERY_LOW, builder.a());
        }

        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        } else {
            // With three entries this passes only while Priority declares at most three constants;
            // a new constant with no matching entry makes every get call throw.
            if (configValues.keySet().size() >= Priority.values().length) {
                new HashMap<>();
                return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configValues);
            }

            throw new IllegalStateException("Not all priorities have been configured");
        }
    }
}
