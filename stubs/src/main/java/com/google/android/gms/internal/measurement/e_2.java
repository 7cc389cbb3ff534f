// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// an array of the script engine, which may have holes.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public final class e_2 implements o_2 {
    private final SortedMap<Integer, o_2> elements = new TreeMap<>();
    private int length;

    /** The indices that hold elements, in order. */
    public Iterator<Integer> i() {
        return new TreeMap<>(elements).keySet().iterator();
    }

    /** Whether the index holds an element. */
    public boolean m(int index) {
        return elements.containsKey(index);
    }

    /** The element at the index, or undefined. */
    public o_2 f(int index) {
        o_2 value = elements.get(index);
        return value == null ? g_2.UNDEFINED : value;
    }

    /** Sets the element at the index. */
    public void l(int index, o_2 value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        elements.put(index, value);
        length = Math.max(length, index + 1);
    }

    /** The length. */
    public int e() {
        return length;
    }

    @Override
    public Boolean zzg() {
        return Boolean.TRUE;
    }
}
