/*
 * Sends each lifecycle call and stub to every strategy in enum declaration order, and each
 * strategy decides for itself whether to report.
 */
package com.netease.caipiao.dcsdk.report.strategy;

import com.netease.caipiao.dcsdk.report.EventReporter;

public class ReportStrategyUtils {

    public static void invoke(EventReporter reporter) {
        for (ReportStrategyConstants Constants : ReportStrategyConstants.values()) {
            // The reporter is set before invoke, so any report made during or after invoke reaches
            // it.
            Constants.getStrategy().setReporter(reporter);
            Constants.getStrategy().invoke();
        }
    }

    public static void stop() {
        for (ReportStrategyConstants constants : ReportStrategyConstants.values()) {
            constants.getStrategy().stop();
        }
    }

    public static void stub(StubType stubType, Object... objects) {
        for (ReportStrategyConstants constants : ReportStrategyConstants.values()) {
            constants.getStrategy().stub(stubType, objects);
        }
    }

    private ReportStrategyUtils() {

    }
}
