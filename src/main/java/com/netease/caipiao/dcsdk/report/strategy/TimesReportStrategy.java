/*
 * Reports all cached events with policy 0 when an ADD_EVENT stub carries a first argument equal to
 * DEFAULT_SIZE.
 */
package com.netease.caipiao.dcsdk.report.strategy;

import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;

class TimesReportStrategy extends ReportStrategy {

    private static final int DEFAULT_SIZE = 10;


    @Override
    public void invoke() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void stub(StubType stubType, Object... objects) {
        // The cast unboxes objects[0], so it must be an Integer; a value of 9 or 11 does nothing,
        // and only exactly 10 triggers a report.
        if (stubType == StubType.ADD_EVENT && objects != null && objects.length > 0 && DEFAULT_SIZE == (int) objects[0]) {
            Logger.debug("times", "add event to DEFAULT_SIZE:" + DEFAULT_SIZE);
            report(EventCache.getInstance().getEvents(),
                    0);
        }
    }
}
