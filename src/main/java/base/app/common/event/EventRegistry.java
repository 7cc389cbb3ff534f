/*
 * Passes an unread-count observer straight to NotificationUtils.getUnreadCount. Nothing is stored,
 * so each call is a separate, one-off read.
 */
package base.app.common.event;

import com.fentedex.news.fcm.NotificationUtils;

/** Registers an observer of the unread notification count; it is called once the count is read. */
public final class EventRegistry {
    private EventRegistry() {
    }

    public static void register(NotificationUtils.UnreadCountCallback observer) {
        NotificationUtils.getUnreadCount(observer);
    }
}
