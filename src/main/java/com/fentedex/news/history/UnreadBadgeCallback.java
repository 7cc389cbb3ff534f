/*
 * Receives an unread notification count, possibly off the main thread. It posts the count,
 * together with this callback, to the main thread as a BadgeCountUpdateTask for
 * ReadHistoryActivity.
 */
package com.fentedex.news.history;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.fcm.NotificationUtils;

public final class UnreadBadgeCallback implements NotificationUtils.UnreadCountCallback {

    public final ReadHistoryActivity activity;

    public UnreadBadgeCallback(ReadHistoryActivity readHistoryActivity) {
        this.activity = readHistoryActivity;
    }

    @Override
    public final void onUnreadCountLoaded(int i) {
        ThreadUtils.postToMain(new BadgeCountUpdateTask(this, i));
    }
}
