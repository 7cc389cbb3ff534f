package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** An operator over one upstream source; public, unlike RxJava's own, so that Kotlin operators may extend it. */
public abstract class a_2<T, U> extends Observable<U> {
    protected final ObservableSource<T> a;

    protected a_2(ObservableSource<T> source) {
        this.a = source;
    }
}
