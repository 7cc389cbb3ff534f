/*
 * Static helpers join text onto a builder and submit a Report.Builder through
 * ReportUtils.submitReport. An instance is an RxJava Predicate over any item: it passes items
 * while cancelled is false, and once cancelled is set every later test returns false.
 */
package androidx.core.os;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;

/**
 * The app's shared helpers for analytics reports and string joins; an instance is a cancel signal
 * for a stream, which lets items through until it is cancelled.
 */
public final class ReportHelpers implements io.reactivex.functions.Predicate<Object> {
    /**
     * Volatile so that a write on one thread is seen by the stream's thread on its next test call.
     */
    public volatile boolean cancelled;

    public ReportHelpers() {
    }

    @Override
    public boolean test(Object item) {
        return !cancelled;
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String appendBoth(StringBuilder sb, Object part, String suffix) {
        sb.append(part);
        sb.append(suffix);
        return sb.toString();
    }

    /** Builds the report and hands it to the upload queue. */
    public static void submit(Report.Builder builder) {
        // The report is built at submit time, so fields set on the builder after this call are not
        // in it.
        ReportUtils.submitReport(builder.build());
    }
}
