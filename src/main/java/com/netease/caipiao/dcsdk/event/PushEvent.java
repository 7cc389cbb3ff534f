/*
 * Builds a push-notification analytics event from PushMsgData and serializes it into a protobuf
 * PushMsg. fromPush stamps the push event name and the current time, then copies content, uri and
 * job id. toMessage adds the session id, app key and device id, read from the Sprite singleton
 * each time it runs.
 */
package com.netease.caipiao.dcsdk.event;

import com.google.protobuf.MessageLite;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.type.PushMsgData;
import com.netease.caipiao.dcsdk.utils.TimeUtils;

/**
 * Push事件
 */
public class PushEvent extends Event {

    /**
     * Fields start as empty strings so toMessage still has values when fromPush receives a null
     * message.
     */
    private String content = "";
    private String uri = "";
    private String jobId = "";

    /**
     * 从PushMsgData中构建一个PushEvent
     *
     * @param pushMsg PushMsgData
     * @return PushEvent
     */
    public static PushEvent fromPush(PushMsgData pushMsg) {
        PushEvent pushEvent = new PushEvent();
        pushEvent.setEventName(EventType.PUSH.getEventName());
        pushEvent.setTime(TimeUtils.currentTimeMillis());

        // A null pushMsg still yields a usable event that carries only the name and the timestamp.
        if (pushMsg != null) {
            pushEvent.setContent(pushMsg.getContent());
            pushEvent.setUri(pushMsg.getUri());
            pushEvent.setJobId(pushMsg.getJobid());
        }

        return pushEvent;
    }

    @Override
    public MessageLite toMessage() {
        // The event time is sent as a decimal string of milliseconds, for example 1500 becomes
        // "1500".
        return ProtoEvent.PushMsg.newBuilder()
                .setEventName(this.getEventName())
                .setEventTime(getTime() + "")
                .setSessionId(Sprite.getInstance().getSessionId())
                .setAppKey(Sprite.getInstance().getAppKey())
                .setDeviceId(Sprite.getInstance().getDeviceId())
                .setContent(content)
                .setUri(uri)
                .setJobId(jobId)
                .build();
    }


    @Override
    public String toString() {
        return super.toString() + " content: " + content + " uri: " + uri + " jobId: "
                + jobId;
    }

    @Override
    public short getType() {
        // Type code for push events; ScrollEvent returns 5 through the same override.
        return 12;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }
}
