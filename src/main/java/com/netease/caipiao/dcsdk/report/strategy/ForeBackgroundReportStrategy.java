/*
 * Turns foreground and background stubs into reports of every cached event, with policy 1 for
 * foreground and policy 3 for background. Every other stub type is ignored, and invoke and stop do
 * nothing.
 */
package com.netease.caipiao.dcsdk.report.strategy;

import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;

class ForeBackgroundReportStrategy extends ReportStrategy {
    @Override
    public void invoke() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void stub(StubType stubType, Object... objects) {
        if (stubType == StubType.FORE_GROUND) {
            Logger.debug("forebackground", "foreground stub!");
            report(EventCache.getInstance().getEvents(),
                    1);
        } else if (stubType == StubType.BACK_GROUND) {
            Logger.debug("forebackground", "background stub!");
            report(EventCache.getInstance().getEvents(),
                    3);
        }
    }
}
