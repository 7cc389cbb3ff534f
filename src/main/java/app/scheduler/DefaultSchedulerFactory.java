package app.scheduler;

import java.util.concurrent.Executor;

import backend.BackendRegistry;
import eventstore.EventStore;
import guard.SyncGuard;
import jobs.WorkScheduler;
import provider.ValueProvider;

/**
 * Builds a new DefaultScheduler on each get call from an executor, backend registry, work
 * scheduler, event store and sync guard pulled from five injected providers. Nothing is cached, so
 * every call resolves all providers again and returns a distinct scheduler.
 */
public final class DefaultSchedulerFactory implements ValueProvider {
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<BackendRegistry> uploaderProvider;
    public final ValueProvider<WorkScheduler> encoderProvider;
    public final ValueProvider<EventStore> storeProvider;
    public final ValueProvider<SyncGuard> eventStoreProvider;

    /**
     * The providers arrive raw-typed, so their values are checked against the field types only
     * when get assigns them; the third must be a SchedulerModule.
     */
    public DefaultSchedulerFactory(ValueProvider executorProvider, ValueProvider uploaderProvider, SchedulerModule encoderProvider, ValueProvider storeProvider, ValueProvider eventStoreProvider) {
        this.executorProvider = executorProvider;
        this.uploaderProvider = uploaderProvider;
        this.encoderProvider = encoderProvider;
        this.storeProvider = storeProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in constructor order before the scheduler is built.
        Executor executor = this.executorProvider.get();
        BackendRegistry uploader = this.uploaderProvider.get();
        WorkScheduler encoder = this.encoderProvider.get();
        EventStore store = this.storeProvider.get();
        SyncGuard clientHealthMetricsStore = this.eventStoreProvider.get();
        return new DefaultScheduler(executor, uploader, encoder, store, clientHealthMetricsStore);
    }
}
