/*
 * Base iterator whose final remove() always throws UnsupportedOperationException.
 */
package app.util4;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
