/*
 * The task's type parameter carries its result type through runGuarded to the caller.
 */
package guard;

/** Runs a task while holding the store's lock, so no other guarded task runs beside it. */
public interface SyncGuard {
    /** The work run under the guard. */
    interface Task<T> {
        T execute();
    }

    <T> T runGuarded(Task<T> task);
}
