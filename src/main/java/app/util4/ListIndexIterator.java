/*
 * Walks a zzdd list forwards and backwards from a chosen start index without allowing changes. The
 * cursor sits between elements, so index is the position the next call to next() reads. The public
 * ListIterator methods delegate to the helper methods below, which share that cursor.
 */
package app.util4;

import com.google.common.base.Preconditions;
import com.google.android.gms.internal.consent_sdk.zzdd;

import java.util.NoSuchElementException;

/** A read-only list iterator over a {@code zzdd} list, starting at a given index. */
public final class ListIndexIterator extends UnmodifiableListIterator {
  public final int size;
  public int index;
  public final com.google.android.gms.internal.consent_sdk.zzdd list;

  public ListIndexIterator(zzdd list, int begin) {
    size = list.size();
    // Accepts begin from 0 to size inclusive, so begin == size gives an iterator that starts
    // exhausted.
    Preconditions.checkPositionIndex(begin, size);
    index = begin;
    this.list = list;
  }

  @Override
  public boolean hasNext() {
    return this.hasMoreForward();
  }

  @Override
  public Object next() {
    return this.nextElement();
  }

  @Override
  public boolean hasPrevious() {
    return this.hasMoreBackward();
  }

  @Override
  public Object previous() {
    return this.previousElement();
  }

  @Override
  public int nextIndex() {
    return index;
  }

  @Override
  public int previousIndex() {
    return index - 1;
  }

  public boolean hasMoreForward() {
    return index < size;
  }

  public boolean hasMoreBackward() {
    return index > 0;
  }

  public Object nextElement() {
    if (!hasMoreForward()) {
      throw new NoSuchElementException();
    }
    int i = index++;
    return this.list.get(i);
  }

  public Object previousElement() {
    if (!hasMoreBackward()) {
      throw new NoSuchElementException();
    }
    // Pre-decrement: from index 3 this reads element 2 and leaves index at 2, so a following
    // next() returns that same element.
    int i = --index;
    return this.list.get(i);
  }
}
