package app.util4;

import java.util.ListIterator;

/** A {@link ListIterator} that does not support {@code add} or {@code set}. */
public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
  /**
   * add and set are final and always throw, so subclasses stay read-only.
   */
  @Deprecated
  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
