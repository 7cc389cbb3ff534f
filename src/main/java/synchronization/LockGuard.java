/*
 * Declares only the nested callback whose execute result is passed back through the guard.
 */
package synchronization;

/** Runs work while holding a lock that keeps other users of the same store out. */
public interface LockGuard {

    /** The work done under the lock; its result is handed back to the caller. */
    interface Section {
        Object execute();
    }
}
