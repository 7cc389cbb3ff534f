/*
 * Base list whose size() and remove(int) forward to getSize() and removeAt(). A subclass supplies
 * those, plus add and set at an index, to get a full mutable List.
 */
package collections;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractMutableList<E> extends AbstractList<E> implements List<E>, KMutableCollection {

  public abstract int getSize();

  @Override
  public abstract void add(int index, E element);

  public abstract E removeAt(int index);

  @Override
  public abstract E set(int index, E element);

  @Override
  public final E remove(int index) {
    return removeAt(index);
  }

  @Override
  public final int size() {
    return this.getSize();
  }
}
