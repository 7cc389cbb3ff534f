/*
 * Holds one strategy instance per constant, created once when the enum loads, so every caller
 * shares the same objects and the reporter set on them.
 */
package com.netease.caipiao.dcsdk.report.strategy;

enum ReportStrategyConstants {

    SCHEDULE_REPORT_STRATEGY(new ScheduleReportStrategy()),
    TIMES_REPORT_STRATEGY(new TimesReportStrategy()),
    FORE_BACKGROUND_STRATEGY(new ForeBackgroundReportStrategy()),

    ;

    ReportStrategyConstants(ReportStrategy strategy) {
        this.strategy = strategy;
    }

    private ReportStrategy strategy;

    public ReportStrategy getStrategy() {
        return strategy;
    }
}
