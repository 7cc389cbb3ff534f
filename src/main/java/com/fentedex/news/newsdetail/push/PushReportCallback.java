/*
 * Implements the report listener with empty success and failure callbacks, so the outcome of a
 * report is ignored.
 */
package com.fentedex.news.newsdetail.push;

import com.fentedex.news.detailmore.DetailMoreManager.OtherReportListener;

public final class PushReportCallback implements OtherReportListener {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailed() {
    }
}
