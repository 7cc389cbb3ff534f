/*
 * Clears the notification badge from a background thread. It resets the stored push badge count,
 * marks every stored news notification as read, and then asks for a fresh unread count.
 */
package com.fentedex.news.history;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.App;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.fcm.NotificationUtils;

class BadgeClearTask implements Runnable {

    final ReadHistoryActivity owner;

    @Override
    public void run() {
        PreferenceUtils.getBadgePrefs().edit().putInt("badge_count_of_push", 0).apply();
        int defaultValue = App.DEFAULT_VALUE;
        DBManager.getInstance(BaseApp.getAppContext())
                .notificationDao()
                .updateAllNewsToRead();
        int defaultTab = ReadHistoryActivity.DEFAULT_TAB;
        owner.getClass();
        // This runs last, after the reset and the read update above. The callback passes the count
        // on to the main thread for the activity.
        NotificationUtils.getUnreadCount(new UnreadBadgeCallback(owner));
    }

    BadgeClearTask(ReadHistoryActivity owner) {
        this.owner = owner;
    }
}
