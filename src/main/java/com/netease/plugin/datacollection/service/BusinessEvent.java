/*
 * Mutable event record holding a name, a page name, a timestamp and a string map of extra fields,
 * which EventRecordServiceImpl copies into an SDK event.
 */
package com.netease.plugin.datacollection.service;

import java.util.HashMap;
import java.util.Map;

public class BusinessEvent {

    private String eventName;

    private String pageName;

    private long time;

    /**
     * Starts as an empty HashMap, so subclasses can put into getInfo() right away; getInfo returns
     * this live map, and setInfo may replace it, even with null.
     */
    private Map<String, String> info = new HashMap<String,
            String>();

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getInfo() {
        return info;
    }

    public String getPageName() {
        return pageName;
    }

    public long getTime() {
        return time;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setInfo(Map<String, String> info) {
        this.info = info;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
