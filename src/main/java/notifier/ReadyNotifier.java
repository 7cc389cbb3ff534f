/*
 * A base class for wait-and-notify signalling on a volatile flag.
 */
package notifier;

/** A ready flag that threads waiting on this object are woken for once it is set. */
public class ReadyNotifier {
    public volatile boolean ready;

    /** Wakes every thread waiting on this object, so that it reads {@link #ready} again. */
    public synchronized void notifyReady() {
        // notifyReady does not set ready itself, so the flag must be written before the call for
        // waiters to see it.
        notifyAll();
    }
}
