/*
 * Collector whose emit fails on every call: throw null raises NullPointerException.
 */
package flow.core;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements FlowCollector<Object> {

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        throw null;
    }

}
