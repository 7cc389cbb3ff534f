/*
 * Holds events in an in-memory list that is never persisted. add appends an event and reports the
 * new list size to ReportStrategyUtils. getEvents hands back a snapshot of the list and empties
 * it, so each event is returned once. Both methods synchronize on the cache instance.
 */
package com.netease.caipiao.dcsdk.event;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.report.strategy.ReportStrategyUtils;
import com.netease.caipiao.dcsdk.report.strategy.StubType;
import com.netease.caipiao.dcsdk.utils.MonkeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时缓存。数据仅存于内存中，不做持久化。
 *
 */
public class EventRamCache<T extends Event> {

    private List<T> events = new ArrayList<>();

    public synchronized void add(final T event) {
        Logger.debug("event", "event add", event);
        events.add(event);
        if (DcsdkBuildConfig.monkeySwitchOn) {
            MonkeyUtils.recordEvent(event);
        }
        ReportStrategyUtils.stub(StubType.ADD_EVENT, events.size());
    }

    /**
     * get all events from cache and remove cached component.
     *
     * @return event
     */
    public synchronized List<Event> getEvents() {
        Logger.debug("event", "event getEvents");
        // Copy before clearing so the caller's list is unaffected by later adds.
        List<Event> result = new ArrayList<Event>(events);
        events.clear();
        return result;
    }
}
