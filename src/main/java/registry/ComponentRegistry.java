/*
 * An eagerly made singleton holding two volatile booleans, so a write from one thread is seen by
 * readers on any other. Both start false, and each has a plain getter and setter.
 */
package registry;

/** Process-wide flags the notification pop-up code shares between its screens and its manager. */
public final class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private volatile boolean popupClosed;
    private volatile boolean popupBlocked;

    private ComponentRegistry() {
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /** Whether a pop-up screen has closed in this process. */
    public boolean isPopupClosed() {
        return popupClosed;
    }

    public void setPopupClosed(boolean closed) {
        // A plain write with no check-and-set, so the last writer wins.
        popupClosed = closed;
    }

    /** Whether showing pop-ups is held back. */
    public boolean isPopupBlocked() {
        return popupBlocked;
    }

    public void setPopupBlocked(boolean blocked) {
        popupBlocked = blocked;
    }
}
