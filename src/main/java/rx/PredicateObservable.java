package rx;

/**
 * A Predicate whose test declares no checked exception.
 */
public interface PredicateObservable<T> extends io.reactivex.functions.Predicate<T> {
    boolean test(T t);
}
