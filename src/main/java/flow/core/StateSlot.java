/*
 * Marks a slot as taken or free through one volatile field. allocate claims the slot only while
 * that field is null, storing FlowHelpers.EMPTY, and release sets it back to null so the slot can
 * be claimed again.
 */
package flow.core;

import common.FlowHelpers;

import flowinternal.AbstractSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateSlot extends AbstractSlot {
    private volatile Object _state;

    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");

    // Claims the slot only if it is currently free
    @Override
    public final boolean allocate(Object token) {
        if (stateUpdater.get(this) != null) {
            return false;
        }
        stateUpdater.set(this, FlowHelpers.EMPTY);
        return true;
    }

    public final void release(MutableValueFlow token) {
        stateUpdater.set(this, null);
    }
}
