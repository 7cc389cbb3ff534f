// Stand-in for the Netease data-collection SDK (dcsdk): reports the cached events at a fixed
// interval while invoked.
package com.netease.caipiao.dcsdk.report.strategy;

import com.netease.caipiao.dcsdk.event.EventCache;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ScheduleReportStrategy extends ReportStrategy {

    private static final long PERIOD_SECONDS = 60;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> task;

    @Override
    public synchronized void invoke() {
        if (task != null) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        task = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                report(EventCache.getInstance().getEvents(), 1);
            }
        }, PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    @Override
    public void stub(StubType stubType, Object... objects) {
    }
}
