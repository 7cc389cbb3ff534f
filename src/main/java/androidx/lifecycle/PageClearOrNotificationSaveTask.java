/*
 * Posted runnable whose kind picks both the job and the class the target must have; kinds other
 * than 2 and 3 do nothing.
 */
package androidx.lifecycle;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;

import pagestack.PageStack;

/**
 * The kind picks the action and the type that target is cast to: 2 clears the page path of a
 * PageStack, 3 saves a tapped notification row.
 */
public final class PageClearOrNotificationSaveTask implements Runnable {
    public final Object target;
    public final int kind;

    public PageClearOrNotificationSaveTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((PageStack) target).stack.clear();
        } else if (kind == 3) {
            // Writes the row through the app database's notification DAO on whatever thread runs
            // this task, so callers pick the thread by where they post it.
            DBManager.getInstance(BaseApp.getAppContext()).notificationDao().update((ListNotification) target);
        }
    }
}
