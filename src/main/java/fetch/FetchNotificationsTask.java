/*
 * Holds the service and the backUp flag. run sends the cached items only when backUp is set and
 * the cache is non-empty, then always starts a fresh fetch through NotificationHelper.
 */
package fetch;

import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.notification.KeepAliveService;
import com.fentedex.news.notification.NotificationHelper;

import java.util.List;

import app.push2.GreetingsStore;

/**
 * Refills the ongoing notification's queue: on the service's first load the cached items stand
 * in as a backup at once, then fresh items are fetched; both reach the service through the
 * "finish_get_notification_action" broadcast.
 */
public final class FetchNotificationsTask implements Runnable {
    public final KeepAliveService service;
    public final boolean backUp;

    public FetchNotificationsTask(KeepAliveService service, boolean backUp) {
        this.service = service;
        this.backUp = backUp;
    }

    @Override
    public void run() {
        if (backUp) {
            List<KeepAliveNotification> cached = GreetingsStore.getCachedNotifications();
            // With a null or empty cache no backup broadcast is sent, but the fetch below still
            // runs.
            if (cached != null && !cached.isEmpty()) {
                NotificationHelper.sendFinishFetchBroadcast(service, cached, false);
            }
        }
        NotificationHelper.fetchKeepAliveNotifications(service);
    }
}
