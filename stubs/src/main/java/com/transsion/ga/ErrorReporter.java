// Stand-in for the Athena analytics SDK (com.transsion.ga, not served): keeps and logs the errors
// the SDK and the app report to it.
package com.transsion.ga;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    private static final List<String> REPORTS = new ArrayList<>();

    private ErrorReporter() {
    }

    public static synchronized void report(String where, Throwable error) {
        REPORTS.add(where + ": " + error);
        Log.w("Athena", where, error);
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(REPORTS);
    }
}
