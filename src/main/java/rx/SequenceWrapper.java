package rx;

import io.reactivex.internal.fuseable.QueueFuseable;
import org.reactivestreams.Subscription;

/**
 * Combines QueueFuseable with Subscription rather than with Disposable.
 */
public interface SequenceWrapper<T> extends QueueFuseable<T>, Subscription {
}
