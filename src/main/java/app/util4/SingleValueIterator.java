/*
 * Returns its one value on the first next(), then reports exhaustion by overwriting the field with
 * a shared marker object.
 */
package app.util4;

import java.util.NoSuchElementException;

/** {@link UnmodifiableIterator} for a single value. */
public final class SingleValueIterator extends UnmodifiableIterator {

  public static final Object SENTINEL = new Object();

  public Object value;

  public SingleValueIterator(Object value) {
    this.value = value;
  }

  @Override
  public boolean hasNext() {
    // The check compares by identity, so a null value still counts as one element.
    return value != SENTINEL;
  }

  @Override
  public Object next() {
    Object value = this.value;
    if (value == SENTINEL) {
      throw new NoSuchElementException();
    }
    this.value = SENTINEL;
    return value;
  }
}
