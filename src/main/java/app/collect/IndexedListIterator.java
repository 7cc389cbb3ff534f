/*
 * Read-only two-way iterator that walks a zzbs list by index, with one cursor between elements:
 * next reads at the cursor and then moves it right, while previous moves it left and then reads.
 * The size is captured once in the constructor, so the hasNext and hasPrevious bounds use that
 * snapshot; add, set and remove throw through ListIteratorBase.
 */
package app.collect;

import com.google.android.gms.internal.location.zzbs;
import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public final class IndexedListIterator<E> extends ListIteratorBase<Object>
{

    /**
     * Creates a new iterator for the given list, starting at the specified
     * position.
     */
    public IndexedListIterator(zzbs<E> list, int start)
    {
        size = list.size();
        // start must lie in 0..size inclusive, or checkPositionIndex throws
        // IndexOutOfBoundsException. With size 3 and start 3, hasNext is false and previous
        // returns element 2.
        Preconditions.checkPositionIndex(start, size);
        index = start;
        this.list = list;
    }

    public final int size;
    public int index;
    public final zzbs<E> list;

    /** Returns the next element and advances the iteration position. */
    public final Object nextElement()
    {
        if (!canAdvance())
            throw new NoSuchElementException();

        return list.get(index++);
    }

    /** Returns the previous element and moves the iteration position back. */
    public final Object previousElement()
    {
        if (!canGoBack())
            throw new NoSuchElementException();

        return list.get(--index);
    }

    public final boolean canAdvance()
    {
        return index < size;
    }

    public final boolean canGoBack()
    {
        return index > 0;
    }

    @Override
    public final boolean hasNext()
    {
        return canAdvance();
    }

    @Override
    public final Object next()
    {
        return nextElement();
    }

    @Override
    public final int nextIndex()
    {
        return index;
    }

    @Override
    public final boolean hasPrevious()
    {
        return canGoBack();
    }

    @Override
    public final Object previous()
    {
        return previousElement();
    }

    @Override
    public final int previousIndex()
    {
        // Returns -1 when the cursor is at the start, as ListIterator requires.
        return index - 1;
    }
}
