/*
 * Base set whose size() forwards to getSize(), so a subclass implements getSize and add and gets
 * the rest from AbstractSet.
 */
package collections;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractMutableSet<E> extends AbstractSet<E> implements Set<E>, KMutableCollection {

  public abstract int getSize();

  @Override
  public abstract boolean add(E element);

  @Override
  public final int size() {
    return this.getSize();
  }
}
