/*
 * Adapts a suspending block into a kotlinx ChannelFlow. When the flow is collected, collectTo runs
 * the block against the ProducerScope so the block sends values into the channel. create rebuilds
 * the same block with the new context, capacity and overflow policy requested when operators are
 * fused.
 */
package flow.core;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChannelFlow;

import app.function.Function2;

import kotlinx.coroutines.channels.BufferOverflow;

public class BlockFlow<T> extends ChannelFlow<T> {

    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
                     CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The unchecked cast through the raw Function2 narrows the wildcard parameter types to the
        // field's type.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Override
    public Object collectTo(ProducerScope<? super T> scope, Continuation<? super Unit> continuation) {
        return block.invoke(scope, continuation);
    }

    @Override
    public ChannelFlow<T> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new BlockFlow<>(block, context, capacity, onBufferOverflow);
    }

    @Override
    public final String toString() {
        return "block[" + block + "] -> " + super.toString();
    }
}
