/*
 * A lazy filtering Sequence: each iterator() call builds a fresh FilteredIterator over the source
 * that keeps the elements for which the predicate returns sendWhen.
 */
package sequence;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import app.function.Function1;

public final class FilteredSequence<T> implements Sequence<T> {

    public final Sequence<T> sequence;

    public final boolean sendWhen;

    public final Function1<T, Boolean> predicate;

    public FilteredSequence(Sequence<T> source, Function1<T, Boolean> elementPredicate) {
        this.sequence = source;
        // sendWhen is always false here, so elements are kept when the predicate returns false and
        // dropped when it returns true.
        this.sendWhen = false;
        this.predicate = elementPredicate;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
