/*
 * Exposes a MutableValueFlow through the read-only ValueFlow type, forwarding getValue and both
 * collect overloads to it and delegating fuse to FlowHelpers.fuse. The coroutines-library collect
 * adapts the kotlinx collector into this package's FlowCollector with a method reference, so each
 * value the delegate emits reaches the outer collector's emit.
 */
package flow.core;

import common.FlowHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.FusibleFlow;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ValueFlowWrapper<T> implements ValueFlow<T>, Flow<T>, FusibleFlow<T> {

    public final ValueFlow<T> delegate;

    public ValueFlowWrapper(MutableValueFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T getValue() {
        return delegate.getValue();
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        return delegate.collect(collector, $completion);
    }

    /** Collection as a coroutines Flow, which a fused flow is. */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector<? super T> collector, Continuation<? super Unit> $completion) {
        return delegate.collect(collector::emit, $completion);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return FlowHelpers.fuse(this, context, capacity, onBufferOverflow);
    }
}
