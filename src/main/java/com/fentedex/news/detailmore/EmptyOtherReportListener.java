/*
 * No-op OtherReportListener for callers that send a report and ignore whether it succeeded.
 */
package com.fentedex.news.detailmore;

public final class EmptyOtherReportListener implements DetailMoreManager.OtherReportListener {
    
    @Override
    public void onSuccess() {
    
    }
    
    @Override
    public void onFailed() {
    
    }
}
