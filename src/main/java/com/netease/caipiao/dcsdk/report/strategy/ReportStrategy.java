/*
 * Base for report strategies: each subclass reacts to lifecycle calls and stubs, and sends events
 * through the shared report method to whichever EventReporter has been set.
 */
package com.netease.caipiao.dcsdk.report.strategy;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.report.EventReporter;

import java.util.List;

abstract class ReportStrategy {

    private EventReporter reporter;

    public abstract void invoke();

    public abstract void stop();

    public abstract void stub(StubType stubType, Object... objects);

    public EventReporter getReporter() {
        return reporter;
    }

    public void setReporter(EventReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Drops the events silently while no reporter is set, so stubs that arrive before setReporter
     * report nothing.
     */
    public final void report(List<Event> events, int policy) {
        if (null != reporter) {
            reporter.reportEvents(events, policy);
        }
    }
}
