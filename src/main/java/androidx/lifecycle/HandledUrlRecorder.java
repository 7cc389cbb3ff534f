/*
 * Posted runnable that, for kind 1, adds value as a string to a NotifyDataManager's recentUrls;
 * its constructor takes the kind first, unlike the other posted tasks, and other kinds do nothing.
 */
package androidx.lifecycle;

import com.fentedex.news.fcm.NotifyDataManager;

/** Work posted by its callers, chosen by kind. */
public final class HandledUrlRecorder implements Runnable {
    private final int kind;
    private final Object target;
    private final Object value;

    public HandledUrlRecorder(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // NotificationListFragment: the link now counts as handled (see isRecentUrl).
                ((NotifyDataManager) target).recentUrls.add((String) value);
                break;
            default:
                break;
        }
    }
}
