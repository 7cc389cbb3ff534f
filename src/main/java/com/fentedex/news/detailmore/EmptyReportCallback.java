/*
 * OtherReportListener whose callbacks do nothing, so the outcome of a report is discarded.
 */
package com.fentedex.news.detailmore;

public final class EmptyReportCallback implements DetailMoreManager.OtherReportListener {
    @Override
    public void onSuccess() {
    }

    @Override public void onFailed() {
    }
}
