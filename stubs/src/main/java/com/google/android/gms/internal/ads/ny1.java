// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): a filtered view of a sorted set, itself sorted.
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.SortedSet;

public final class ny1<E> extends ly1<E> implements SortedSet<E> {
    public ny1(SortedSet<E> unfiltered, ev1<? super E> predicate) {
        super(unfiltered, predicate);
    }

    private SortedSet<E> sorted() {
        return (SortedSet<E>) a_5;
    }

    @Override
    public Comparator<? super E> comparator() {
        return sorted().comparator();
    }

    @Override
    public SortedSet<E> subSet(E fromElement, E toElement) {
        return new ny1<>(sorted().subSet(fromElement, toElement), b);
    }

    @Override
    public SortedSet<E> headSet(E toElement) {
        return new ny1<>(sorted().headSet(toElement), b);
    }

    @Override
    public SortedSet<E> tailSet(E fromElement) {
        return new ny1<>(sorted().tailSet(fromElement), b);
    }

    @Override
    public E first() {
        return iterator().next();
    }

    @Override
    public E last() {
        E last = null;
        for (E e : this) {
            last = e;
        }
        if (last == null) {
            throw new java.util.NoSuchElementException();
        }
        return last;
    }
}
