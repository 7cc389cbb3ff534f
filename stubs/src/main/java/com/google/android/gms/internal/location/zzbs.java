// Stand-in for a class of play-services-location (not served at the app's Play services version):
// an immutable list.
package com.google.android.gms.internal.location;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class zzbs<E> extends AbstractList<E> {
    private final List<E> elements;

    public zzbs(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
