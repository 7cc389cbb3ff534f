/*
 * Receives the entry count emitted in HistoryFragment.refresh and deletes through the history DAO.
 */
package com.fentedex.news.history;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;
import com.fentedex.news.data.DBManager;

import io.reactivex.functions.Consumer;

// Trims the stored history once it holds more than 500 entries
public final class HistoryTrimmer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        // The test is strictly greater: a count of 500 keeps every entry, while 501 calls
        // deleteOffset500. The value must be an Integer.
        if (((Integer) o) > 500) {
            int defaultValue = App.DEFAULT_VALUE;
            DBManager.getInstance(BaseApp.getAppContext()).historyDao().deleteOffset500();
        }
    }
}
