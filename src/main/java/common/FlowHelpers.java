/*
 * Holds a shared sentinel object and a fuse helper. fuse returns the same flow for buffer requests
 * that change nothing and otherwise wraps it in ChannelFlowOperatorImpl.
 */
package common;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;

/** What the value flows share: the mark of a held slot, and how a value flow takes a buffer. */
public final class FlowHelpers {
    /** Held, with no value yet: not null, so a slot holding it counts as taken. */
    public static final Object EMPTY = new Object();

    private FlowHelpers() {
    }

    /**
     * A value flow keeps only its latest value, so a buffer of at most one that drops the oldest
     * changes nothing, nor does a rendezvous that suspends; any other buffer or context runs the
     * flow through a channel of its own.
     */
    public static <T> Flow<T> fuse(Flow<T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Both early returns drop the context argument. For example, capacity 1 with DROP_OLDEST
        // returns the flow itself, while capacity 64 with SUSPEND reaches the wrapper below.
        if ((capacity == 0 || capacity == 1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            return flow;
        }
        if ((capacity == Channel.RENDEZVOUS || capacity == Channel.OPTIONAL_CHANNEL) && onBufferOverflow == BufferOverflow.SUSPEND) {
            return flow;
        }
        // The wrapper carries the context, capacity and overflow policy.
        return new ChannelFlowOperatorImpl<>(flow, context, capacity, onBufferOverflow);
    }
}
