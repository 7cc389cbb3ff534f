/*
 * Stream contract: collect delivers values to the given collector through a Continuation.
 */
package flow.core;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface Flow<T> {

    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);
}
