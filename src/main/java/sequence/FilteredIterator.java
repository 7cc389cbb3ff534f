/*
 * Lazily walks the source iterator of a FilteredSequence and yields only the elements whose
 * predicate result equals sendWhen. It looks ahead by one element, keeping nextItem and a
 * nextState flag, so hasNext and next may be called in any order and any number of times.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteredIterator implements Iterator, KMappedMarker {

    public final FilteredSequence sequence;

    public final Iterator iterator;

    // -1: not computed yet, 0: no more elements, 1: next element ready
    public int nextState;

    public Object nextItem;

    public FilteredIterator(FilteredSequence filteredSequence) {
        this.sequence = filteredSequence;
        this.iterator = filteredSequence.sequence.iterator();
        this.nextState = -1;
    }

    /**
     * Skips elements until one matches, then stores it with state 1; if the source runs out, it
     * sets state 0. For example, with source 1, 2, 3, an is-even predicate and sendWhen false, the
     * first call stores 1, and the next call skips 2 and stores 3.
     */
    public final void computeNext() {
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((Boolean) sequence.predicate.invoke(next)).booleanValue() == sequence.sendWhen) {
                    this.nextItem = next;
                    this.nextState = 1;
                    return;
                }
            } else {
                this.nextState = 0;
                return;
            }
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // The look-ahead runs only while the state is unknown, so repeated hasNext calls never
        // consume extra elements.
        if (this.nextState == -1) {
            computeNext();
        }
        return this.nextState == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.nextState == -1) {
            computeNext();
        }
        int state = this.nextState;
        // Clearing nextItem drops the reference to the returned element. Resetting to -1 makes the
        // next call look ahead again.
        if (state != 0) {
            Object obj = this.nextItem;
            this.nextItem = null;
            this.nextState = -1;
            return obj;
        }
        // Once the source is exhausted, it throws NoSuchElementException, as the Iterator contract
        // requires.
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
