package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * Combines QueueFuseable with Disposable so the wrapper can be disposed.
 */
public interface StreamWrapper<T> extends QueueFuseable<T>, Disposable {
}
