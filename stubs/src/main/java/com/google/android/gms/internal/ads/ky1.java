// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): a live, unmodifiable view of the union of two sets.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ky1<E> extends AbstractSet<E> {
    public final Set<E> a;
    public final Set<E> b;

    public ky1(Set<E> a, Set<E> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean contains(Object o) {
        return a.contains(o) || b.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        // Each iteration copies both sets first. Guava's union view walks a and then b lazily,
        // without copying.
        Set<E> union = new LinkedHashSet<>(a);
        union.addAll(b);
        return java.util.Collections.unmodifiableSet(union).iterator();
    }

    @Override
    public int size() {
        int size = a.size();
        for (E e : b) {
            if (!a.contains(e)) {
                size++;
            }
        }
        return size;
    }
}
