/*
 * Trims the stored notifications from an Rx count stream: once the count exceeds 60, the DAO's
 * deleteOffset30 runs.
 */
package com.fentedex.news.fcm;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.NotificationDao;

import io.reactivex.functions.Consumer;

public final class NotificationCleaner implements Consumer<Integer> {
    @Override
    public final void accept(Integer count) throws Exception {
        // Exactly 60 keeps everything; 61 or more triggers the delete.
        if (count > 60) {
            DBManager dbManager = DBManager.getInstance(BaseApp.getAppContext());
            NotificationDao dao = dbManager.notificationDao();
            dao.deleteOffset30();
        }
    }
}
