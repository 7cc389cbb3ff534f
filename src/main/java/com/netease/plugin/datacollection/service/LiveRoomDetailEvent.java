/*
 * Builds a live-room detail event. The constructor fixes the event name and stamps the creation
 * time. Each of the start, heartbeat and end methods fills the same five info entries through one
 * helper, differing only in the eventType value. Each returns this, so it can be chained onto
 * construction and handed to EventRecordServiceImpl.
 */
package com.netease.plugin.datacollection.service;

public class LiveRoomDetailEvent extends BusinessEvent {

    private static final String ITEM_ROOM_ID = "roomId";
    private static final String ITEM_START_TIME = "startTime";
    private static final String ITEM_EVENT_TYPE = "eventType";
    private static final String ITEM_USER_NAME = "userName";
    private static final String ITEM_ALLOWED = "allowed";

    private static final String EVENT_TYPE_START = "start";
    private static final String EVENT_TYPE_HEARTBEAT = "heartBeat";
    private static final String EVENT_TYPE_END = "end";

    private static final String EVENT_NAME = "LiveRoomDetailEvent";

    public LiveRoomDetailEvent() {
        this.setEventName(EVENT_NAME);
        this.setTime(System.currentTimeMillis());
    }

    /**
     * Writes the same five keys every time, so a second type call on one instance overwrites the
     * first while the construction time stays; e.g. startEvent("r1", "t0", "u", "1") leaves
     * {roomId=r1, startTime=t0, eventType=start, userName=u, allowed=1}.
     */
    private LiveRoomDetailEvent setEventByType(String roomId, String startTime,
                                               String eventType, String userName, String allowed) {
        this.getInfo().put(ITEM_ROOM_ID, roomId);
        this.getInfo().put(ITEM_START_TIME, startTime);
        this.getInfo().put(ITEM_EVENT_TYPE, eventType);
        this.getInfo().put(ITEM_USER_NAME, userName);
        this.getInfo().put(ITEM_ALLOWED, allowed);
        return this;
    }

    public LiveRoomDetailEvent endEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_END, userName, allowed);
    }

    public LiveRoomDetailEvent heartbeatEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_HEARTBEAT, userName, allowed);
    }

    public LiveRoomDetailEvent startEvent(String roomId, String startTime, String userName, String allowed) {
        return setEventByType(roomId, startTime, EVENT_TYPE_START, userName, allowed);
    }
}
