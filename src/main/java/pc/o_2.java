/*
 * a is a concurrent set that takes adds without the lock; b is volatile, so once set it is seen by
 * every thread.
 */
package pc;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of components filled lazily: providers added before the set is resolved wait in {@link #a};
 * once {@link #b} holds the resolved set, a new provider's value goes straight into it. Callers
 * lock on this object to choose between the two.
 */
public final class o_2 {
    public final Set<Object> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
