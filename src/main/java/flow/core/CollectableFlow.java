/*
 * Restates Flow's collect contract under a subtype that value flows extend.
 */
package flow.core;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CollectableFlow<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);
}
