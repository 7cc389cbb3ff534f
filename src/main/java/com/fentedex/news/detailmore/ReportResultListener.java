/*
 * Receives the result of an other-report submission and ignores both success and failure.
 */
package com.fentedex.news.detailmore;

public final class ReportResultListener implements DetailMoreManager.OtherReportListener {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed() {

    }
}
