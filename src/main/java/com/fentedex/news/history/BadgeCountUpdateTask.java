package com.fentedex.news.history;

import com.fentedex.news.config.Config;

/**
 * Runs on the main thread with the unread count.
 */
class BadgeCountUpdateTask implements Runnable {

    final UnreadBadgeCallback callback;
    final int count;

    BadgeCountUpdateTask(UnreadBadgeCallback callback, int i) {
        this.callback = callback;
        this.count = i;
    }

    @Override
    public void run() {
        // If the notifications tab does not exist yet, this count is dropped.
        if (callback.activity.tabLayout.getTabAt(1) == null) {
            return;
        }
        Config.retryCount = count;
    }
}
