package androidx.core.os;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;

/** The app's shared helpers for analytics reports and string joins. */
public final class c_2 {
    private c_2() {
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String b(StringBuilder sb, Object part, String suffix) {
        sb.append(part);
        sb.append(suffix);
        return sb.toString();
    }

    /** Builds the report and hands it to the upload queue. */
    public static void d(Report.Builder builder) {
        ReportUtils.submitReport(builder.build());
    }
}
