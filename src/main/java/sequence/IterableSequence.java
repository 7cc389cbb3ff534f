package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import provider.SequenceProvider;

public final class IterableSequence implements Iterable<Object>, KMappedMarker {

    public final SequenceSource sequence;

    /**
     * A SequenceProvider is stored as the SequenceSource.
     */
    public IterableSequence(SequenceProvider sequenceProvider) {
        this.sequence = sequenceProvider;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        // Delegates every call, so each new iterator comes from the source.
        return this.sequence.iterator();
    }
}
