// Stand-in for a type of Guava (guava 31.1-android is served, under its unobfuscated names; the app
// names this part by the obfuscated one): an iterable whose elements come in its comparator's
// order.
package com.google.common.collect;

import java.util.Comparator;

public interface x3_2<E> extends Iterable<E> {
    Comparator<? super E> comparator();
}
