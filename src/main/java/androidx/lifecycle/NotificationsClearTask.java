/*
 * Posted runnable that, for kind 2, clears everything a NotifyDataManager holds through clearAll;
 * any other kind does nothing.
 */
package androidx.lifecycle;

import com.fentedex.news.fcm.NotifyDataManager;

/** Work posted by its callers, chosen by kind. */
public final class NotificationsClearTask implements Runnable {
    private final Object target;
    private final int kind;

    public NotificationsClearTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // ManagerCountryAdapter: a new country forgets the handled notifications.
                ((NotifyDataManager) target).clearAll();
                break;
            default:
                break;
        }
    }
}
