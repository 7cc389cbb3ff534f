// Stand-in for the Athena analytics SDK (com.transsion.ga, not served): the SDK's own failure, and
// its error reporting (a()).
package com.transsion.ga;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }

    public static void a(Throwable error) {
        ErrorReporter.report("athena", error);
    }

    public static void a(String where, Throwable error) {
        ErrorReporter.report(where, error);
    }
}
