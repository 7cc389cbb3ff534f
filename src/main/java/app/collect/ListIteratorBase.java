/*
 * Extends the read-only base to list iterators: add and set always throw
 * UnsupportedOperationException, so subclasses supply only the navigation methods.
 */
package app.collect;

import java.util.ListIterator;

public abstract class ListIteratorBase<E> extends IteratorBase<E> implements ListIterator<E>
{
    @Override
    @Deprecated
    public final void add(E e)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e)
    {
        throw new UnsupportedOperationException();
    }
}
