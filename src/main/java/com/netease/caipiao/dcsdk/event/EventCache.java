package com.netease.caipiao.dcsdk.event;

import java.util.List;

/**
 * 内存中的 Event Cache.
 *
 */
public class EventCache {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static EventCache ourInstance = new EventCache();

    private EventRamCache<Event> events = new EventRamCache<>();

    public static EventCache getInstance() {
        return ourInstance;
    }

    private EventCache() {
    }

    /**
     * Null events are dropped here, so the underlying cache never holds null.
     */
    public void add(final Event event) {
        if (event != null) {
            events.add(event);
        }
    }

    /**
     * get all events from cache and remove cached component.
     *
     * @return event
     */
    public List<Event> getEvents() {
        // Draining read: a second call without new adds returns an empty list.
        return events.getEvents();
    }
}
