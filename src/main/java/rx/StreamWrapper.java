package rx;

import io.reactivex.disposables.Disposable;

/**
 * Combines NotificationConfigs with Disposable so the wrapper can be disposed.
 */
public interface StreamWrapper<T> extends NotificationConfigs<T>, Disposable {
}
