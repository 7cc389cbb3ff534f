package sequence;

import java.util.Iterator;

public final class IteratorSequence implements SequenceSource<Object> {

    public final Iterator iterator;

    public IteratorSequence(Iterator it) {
        this.iterator = it;
    }

    @Override // sequence.SequenceSource
    public final Iterator<Object> iterator() {
        // Always returns the same iterator, so this sequence can be walked only once.
        return this.iterator;
    }
}
