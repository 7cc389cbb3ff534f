package flowinternal;

/** A slot that a shared flow hands to one collector at a time. */
public abstract class AbstractSlot<F> {
    /** Claims the slot for the owner; false if it is already held. */
    public abstract boolean allocate(F owner);
}
