package rx;

import reactive.ReactiveLifecycle;

/**
 * Combines NotificationConfigs with ReactiveLifecycle rather than with Disposable.
 */
public interface SequenceWrapper<T> extends NotificationConfigs<T>, ReactiveLifecycle {
}
