/*
 * Mutable record for one ad: its id, ad object, creation time, position, type and a state code
 * that AdEventDispatcher advances and AdCache2 filters on.
 */
package com.galviza.anansi;

import androidx.annotation.NonNull;

import app.crash.report.core.CrashReporter;

public final class AdRecord {
    public String adId;
    public CrashReporter ad;
    public long createTime;
    //isLoaded = 2,
    //isLoadFailed = 3,
    //isShown = 4,
    //isClose = 5,
    public int state;
    public String position;
    public String adType;

    /**
     * Writes the fields as brace-enclosed key:value text and leaves appending adType and the
     * closing brace to ReportHelpers.appendBoth.
     */
    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("{adId:");
        sb.append(this.adId);
        sb.append(",position:");
        sb.append(this.position);
        sb.append(",state:");
        sb.append(this.state);
        sb.append(",createTime:");
        sb.append(this.createTime);
        sb.append(",ads:");
        sb.append(this.ad);
        sb.append(",type:");
        return androidx.core.os.ReportHelpers.appendBoth(sb, this.adType, "}");
    }
}
