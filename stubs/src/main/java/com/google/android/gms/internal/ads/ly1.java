// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): a live view of the elements of a_5 that the predicate b
// accepts.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ly1<E> extends AbstractSet<E> {
    public final Set<E> a_5;
    public final ev1<? super E> b;

    public ly1(Set<E> unfiltered, ev1<? super E> predicate) {
        a_5 = unfiltered;
        b = predicate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean contains(Object o) {
        return a_5.contains(o) && b.zza((E) o);
    }

    @Override
    public boolean add(E e) {
        if (!b.zza(e)) {
            throw new IllegalArgumentException("Element rejected by the filter: " + e);
        }
        return a_5.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return contains(o) && a_5.remove(o);
    }

    @Override
    public Iterator<E> iterator() {
        List<E> accepted = new ArrayList<>();
        for (E e : a_5) {
            if (b.zza(e)) {
                accepted.add(e);
            }
        }
        Iterator<E> it = accepted.iterator();
        return new Iterator<E>() {
            private E last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public E next() {
                last = it.next();
                return last;
            }

            // Removal through this iterator works here. Guava's filtered set gives an iterator
            // that throws UnsupportedOperationException on remove.
            @Override
            public void remove() {
                a_5.remove(last);
            }
        };
    }

    @Override
    public int size() {
        int n = 0;
        for (E e : a_5) {
            if (b.zza(e)) {
                n++;
            }
        }
        return n;
    }
}
