/*
 * A shared Sequence with no elements: every iterator() call returns the single EmptyIterator, so
 * iteration ends at once.
 */
package sequence;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence {

    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
