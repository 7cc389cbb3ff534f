/*
 * Double-checked locking. The volatile field lets the fast path skip the lock once the instance is
 * set, and the second null check under the lock stops two threads from both constructing one.
 */
package popup;

/** The one manager of the feed's prompts, made on first use. */
public final class PopupManager {
    private static volatile PopupManager instance;

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }
}
