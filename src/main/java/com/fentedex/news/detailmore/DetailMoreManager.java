/*
 * Lazily builds one shared holder for the news ApiService and sends free-text reports through it;
 * submitOtherReport enqueues the request asynchronously, and an OtherReportCallback turns the
 * reply into a single onSuccess or onFailed call on the given listener.
 */
package com.fentedex.news.detailmore;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;

public final class DetailMoreManager {
    public static DetailMoreManager INSTANCE;
    public final ApiService api;

    public DetailMoreManager() {
        api = ApiClient.createService(ApiService.class);
    }

    public static DetailMoreManager getInstance() {
        // The second null check inside the lock keeps two first callers racing here from each
        // building an instance.
        if (INSTANCE == null) {
            synchronized (DetailMoreManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DetailMoreManager();
                }
            }
        }
        return INSTANCE;
    }

    public void submitOtherReport(String msg, OtherReportListener listener) {
        api.addOtherReport(msg).enqueue(new OtherReportCallback(listener));
    }

    public interface OtherReportListener {
        void onSuccess();

        void onFailed();
    }
}
