// Stand-in for the Netease data-collection SDK (dcsdk): the kinds of event it records, each with
// the name it is reported under.
package com.netease.caipiao.dcsdk.event;

public enum EventType {
    APP_COLD_START("AppColdStart"),
    APP_FOREGROUND("AppForeground"),
    APP_BACKGROUND("AppBackground"),
    ACTIVITY_RESUMED("ActivityResumed"),
    ACTIVITY_PAUSED("ActivityPaused"),
    COMPONENT_RESUMED("ComponentResumed"),
    COMPONENT_PAUSED("ComponentPaused"),
    FRAGMENT_VISIBLE("FragmentVisible"),
    FRAGMENT_UNVISIBLE("FragmentUnVisible"),
    VIEW_LONG_CLICK("ViewLongClick"),
    LIST_ITEM_CLICK("ListItemClick"),
    LIST_ITEM_LONG_CLICK("ListItemLongClick"),
    LIST_SCANNING("ListScanning"),
    VIEW_SCROLL("ViewScroll"),
    PUSH("Push");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
