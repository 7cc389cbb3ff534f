package app.anr;

import java.util.Comparator;

/**
 * Orders threads so that the main thread comes last and the others follow their names in reverse order.
 */
final class ThreadOrder implements Comparator
{
    final Thread mainThread;

    public ThreadOrder(final Thread mainThread)
    {
        this.mainThread = mainThread;
    }

    @Override
    public int compare(final Object lhs, final Object rhs)
    {
        final Thread a = (Thread)lhs;
        final Thread b = (Thread)rhs;

        // Only the identical thread compares as 0; this short-circuits before the main-thread
        // checks.
        if (a == b) return 0;
        // The main thread sorts after every other thread, so a TreeMap iterates it last.
        if (a == mainThread) return 1;
        if (b == mainThread) return -1;
        // The operands are swapped, so names sort descending, e.g. "b" before "a".
        return b.getName().compareTo(a.getName());
    }
}
