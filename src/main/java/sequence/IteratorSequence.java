/*
 * Wraps one Iterator as a Sequence; iterator() returns that same object each time, so elements
 * consumed in one pass are gone for the next.
 */
package sequence;

import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {

    public final Iterator iterator;

    public IteratorSequence(Iterator it) {
        this.iterator = it;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
