/*
 * Builds a live-room video event in the same shape as LiveRoomDetailEvent, under its own event
 * name. The creation time is taken once in the constructor. The start, heartbeat and end methods
 * all delegate to one private helper that differs only in the eventType written. They return this,
 * so construction and filling fit in one chained expression.
 */
package com.netease.plugin.datacollection.service;

public class LiveRoomVideoEvent extends BusinessEvent {

    private static final String ITEM_ROOM_ID = "roomId";
    private static final String ITEM_START_TIME = "startTime";
    private static final String ITEM_EVENT_TYPE = "eventType";
    private static final String ITEM_USER_NAME = "userName";
    private static final String ITEM_ALLOWED = "allowed";

    private static final String EVENT_TYPE_START = "start";
    private static final String EVENT_TYPE_HEARTBEAT = "heartBeat";
    private static final String EVENT_TYPE_END = "end";

    private static final String EVENT_NAME = "LiveRoomVideoEvent";

    public LiveRoomVideoEvent() {
        this.setEventName(EVENT_NAME);
        this.setTime(System.currentTimeMillis());
    }

    /**
     * Null arguments are stored as null values, which EventRecordServiceImpl later sends as empty
     * strings; e.g. endEvent("r2", "t1", null, "0") yields eventType=end and userName sent as "".
     * A repeated call replaces all five entries.
     */
    private LiveRoomVideoEvent setEventByType(String roomId, String startTime,
                                              String eventType, String userName, String allowed) {
        this.getInfo().put(ITEM_ROOM_ID, roomId);
        this.getInfo().put(ITEM_START_TIME, startTime);
        this.getInfo().put(ITEM_EVENT_TYPE, eventType);
        this.getInfo().put(ITEM_USER_NAME, userName);
        this.getInfo().put(ITEM_ALLOWED, allowed);
        return this;
    }

    public LiveRoomVideoEvent endEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_END, userName, allowed);
    }

    public LiveRoomVideoEvent heartbeatEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_HEARTBEAT, userName, allowed);
    }

    public LiveRoomVideoEvent startEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_START, userName, allowed);
    }
}
