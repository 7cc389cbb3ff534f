/*
 * Builds a new AlarmManagerScheduler on each get call from a context, an event store and a
 * scheduler config supplied by injected providers. The config comes from a SchedulerConfigModule,
 * so each call also builds a fresh per-priority config.
 */
package app.scheduler;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import clock.Clock;
import clock.SchedulerClockProvider;
import eventstore.EventStore;
import jobs.AlarmManagerScheduler;
import provider.ValueProvider;

public final class SchedulerModule implements ValueProvider {
    public final ValueProvider<Context> context;
    public final ValueProvider<EventStore> store;
    public final ValueProvider<SchedulerConfig> config;
    public final ValueProvider<Clock> clock;

    public SchedulerModule(ValueProvider contextProvider, ValueProvider storeProvider, SchedulerConfigModule configProvider) {
        // The clock provider is the SchedulerClockProvider holder singleton, not one passed in.
        SchedulerClockProvider clockProvider = SchedulerClockProvider.Holder.INSTANCE;
        context = contextProvider;
        store = storeProvider;
        config = configProvider;
        clock = clockProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in field order before the scheduler is built.
        Context context = this.context.get();
        EventStore store = this.store.get();
        SchedulerConfig config = this.config.get();
        // The clock is requested but not handed to the scheduler
        this.clock.get();
        return new AlarmManagerScheduler(context, store, config);
    }
}
