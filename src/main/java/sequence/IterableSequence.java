/*
 * Adapts a Kotlin Sequence to a Java Iterable so it works in for-each loops. Each iterator() call
 * delegates to the sequence, so repeated passes work only if the sequence allows them.
 */
package sequence;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IterableSequence implements Iterable<Object>, KMappedMarker {

    public final Sequence sequence;

    /**
     * The source every iterator comes from.
     */
    public IterableSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
