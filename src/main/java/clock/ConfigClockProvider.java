/*
 * Provides a Clock backed by System.currentTimeMillis, which follows wall time and can jump when
 * the system time is changed; Holder keeps one shared instance.
 */
package clock;

import provider.ValueProvider;

/** Gives the wall clock that scheduler configs measure time with. */
public final class ConfigClockProvider implements ValueProvider<Clock> {
    @Override
    public Clock get() {
        return System::currentTimeMillis;
    }

    public static final class Holder {
        public static final ConfigClockProvider INSTANCE = new ConfigClockProvider();
    }
}
