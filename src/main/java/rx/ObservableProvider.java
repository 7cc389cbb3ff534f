/*
 * Supplies an RxJava Observable on demand through createObservable.
 */
package rx;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> createObservable();
}
