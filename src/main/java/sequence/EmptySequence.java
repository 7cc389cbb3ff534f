package sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements SequenceSource {

    /**
     * Shared stateless instance; every iterator() call returns the same EmptyIterator.
     */
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // sequence.SequenceSource
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
