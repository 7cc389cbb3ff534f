/*
 * A report listener whose success and failure callbacks both do nothing.
 */
package com.fentedex.news.newsdetail;

import com.fentedex.news.detailmore.DetailMoreManager;

public final class NewsReportCallback implements DetailMoreManager.OtherReportListener {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed() {
    }
}
