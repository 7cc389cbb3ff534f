// Stand-in for a class of the User Messaging Platform SDK (consent_sdk, not served): an immutable
// list.
package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class zzdd<E> extends AbstractList<E> {
    private final List<E> elements;

    public zzdd(List<E> elements) {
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
