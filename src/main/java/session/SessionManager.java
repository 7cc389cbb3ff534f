/*
 * Lazily made singleton that holds one volatile boolean, false until set.
 */
package session;

/** Process-wide flag telling whether the user session has started on the main screen. */
public final class SessionManager {

    private static volatile SessionManager instance;

    private volatile boolean started;

    public static SessionManager getInstance() {
        // Double-checked locking: the volatile instance lets the fast path skip the lock once it
        // exists, and the second check stops two threads each creating one.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
