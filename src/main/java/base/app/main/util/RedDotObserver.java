/*
 * Connects the unread-count callback to a red-dot updater: every count it receives, zero included,
 * goes unchanged to the updater given at construction.
 */
package base.app.main.util;

import base.app.main.widget.RedDotUpdater;

import com.fentedex.news.fcm.NotificationUtils;

/** Hands the unread notification count to a tab's red dot. */
public final class RedDotObserver implements NotificationUtils.UnreadCountCallback {
    public final RedDotUpdater updater;

    public RedDotObserver(RedDotUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onUnreadCountLoaded(int count) {
        updater.update(count);
    }
}
