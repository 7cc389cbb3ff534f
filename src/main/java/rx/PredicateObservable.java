package rx;

/**
 * Adds a boolean test on each value to its parent type.
 */
public interface PredicateObservable<T> extends io.reactivex.h_2<T> {
    boolean test(T t);
}
