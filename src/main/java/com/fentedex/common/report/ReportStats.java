/*
 * Two process-wide static long values that any code may read or overwrite.
 */
package com.fentedex.common.report;

public final class ReportStats {
    public static long lastUploadTime;
    public static long sessionCount;
}
