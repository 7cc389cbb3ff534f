/*
 * Base iterator whose remove always throws UnsupportedOperationException, which makes subclasses
 * read-only.
 */
package app.collect;

import java.util.Iterator;

public abstract class IteratorBase<E> implements Iterator<E>
{

    @Override
    @Deprecated
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }
}
