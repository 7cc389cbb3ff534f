// Stand-in for the Netease data-collection SDK (dcsdk): one recorded event (name, time, page and
// key-value items), with the factories for the events the SDK and the app record.
package com.netease.caipiao.dcsdk.event;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.protobuf.MessageLite;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;
import com.netease.caipiao.dcsdk.utils.TimeUtils;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Event {

    private long time;
    private String eventName = "";
    private String pageName = "";
    private List<ProtoEvent.MapItem> info;

    public static Event fromAppColdStart(Context context) {
        return create(EventType.APP_COLD_START, "");
    }

    public static Event fromAppForground(Context context) {
        return fromAppForground(context, null);
    }

    /** from is where the app was entered from (a referrer, a push, a deep link), if known. */
    public static Event fromAppForground(Context context, String from) {
        Event event = create(EventType.APP_FOREGROUND, "");
        if (from != null) {
            event.addInfo("from", from);
        }
        return event;
    }

    public static Event fromAppBackground(Context context) {
        return create(EventType.APP_BACKGROUND, "");
    }

    public static Event fromActivityResumed(Activity activity) {
        return create(EventType.ACTIVITY_RESUMED, EventUtils.getPageName(activity));
    }

    public static Event fromActivityPaused(Activity activity) {
        return create(EventType.ACTIVITY_PAUSED, EventUtils.getPageName(activity));
    }

    public static Event fromComponentResumed(Activity activity) {
        return create(EventType.COMPONENT_RESUMED, EventUtils.getPageName(activity));
    }

    public static Event fromComponentPaused(Activity activity) {
        return create(EventType.COMPONENT_PAUSED, EventUtils.getPageName(activity));
    }

    /** page is a fragment (its page name is used) or the page name itself. */
    public static Event fromFragmentVisible(Object page) {
        return create(EventType.FRAGMENT_VISIBLE, pageNameOf(page));
    }

    public static Event fromFragmentUnVisible(Object page, long duration) {
        Event event = create(EventType.FRAGMENT_UNVISIBLE, pageNameOf(page));
        event.addInfo("duration", String.valueOf(duration));
        return event;
    }

    public static Event fromLongClick(View view) {
        return fromView(EventType.VIEW_LONG_CLICK, view);
    }

    public static Event fromItemClick(View view, int section, int position) {
        Event event = fromView(EventType.LIST_ITEM_CLICK, view);
        event.addInfo("index", section + "," + position);
        return event;
    }

    public static Event fromItemLongClick(View view, int position, long id) {
        Event event = fromView(EventType.LIST_ITEM_LONG_CLICK, view);
        event.addInfo("index", String.valueOf(position));
        event.addInfo("id", String.valueOf(id));
        return event;
    }

    private static Event fromView(EventType type, View view) {
        Event event = create(type, EventUtils.getPageName(view));
        String resId = null;
        try {
            resId = view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            // the view has no resource id
        }
        ViewPath path = ViewPath.getPath(view, resId);
        event.addInfo("viewClass", view.getClass().getSimpleName());
        event.addInfo("viewId", ViewUtils.getViewIdentifier(event.getPageName(), path == null ? "" : path.toString()));
        return event;
    }

    private static String pageNameOf(Object page) {
        if (page instanceof Fragment) {
            return EventUtils.getPageName((Fragment) page);
        }
        if (page instanceof android.app.Fragment) {
            return EventUtils.getPageName((android.app.Fragment) page);
        }
        if (page instanceof Activity) {
            return EventUtils.getPageName((Activity) page);
        }
        return page == null ? "" : page instanceof String ? (String) page : page.getClass().getSimpleName();
    }

    private static Event create(EventType type, String pageName) {
        Event event = new Event();
        event.setEventName(type.getEventName());
        event.setTime(TimeUtils.currentTimeMillis());
        event.setPageName(pageName);
        return event;
    }

    private void addInfo(String key, String value) {
        if (info == null) {
            info = new ArrayList<>();
        }
        info.add(ProtoEvent.MapItem.newBuilder().setKey(key).setValue(value).build());
    }

    /** The type code that leads the event's bytes in a report. */
    public short getType() {
        return 1;
    }

    public MessageLite toMessage() {
        ProtoEvent.EventMsg.Builder builder = ProtoEvent.EventMsg.newBuilder()
                .setEventName(eventName)
                .setEventTime(String.valueOf(time))
                .setSessionId(Sprite.getInstance().getSessionId())
                .setAppKey(Sprite.getInstance().getAppKey())
                .setDeviceId(Sprite.getInstance().getDeviceId())
                .setPage(pageName);
        if (info != null && info.size() > 0) {
            builder.addAllItem(info);
        }
        return builder.build();
    }

    /** The type (2 bytes), the message's length (4 bytes) and the message, so events can be joined. */
    public byte[] toByteArray() {
        MessageLite message = toMessage();
        if (message == null) {
            return null;
        }
        byte[] body = message.toByteArray();
        return ByteBuffer.allocate(6 + body.length).putShort(getType()).putInt(body.length).put(body).array();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<ProtoEvent.MapItem> getInfo() {
        return info;
    }

    public void setInfo(List<ProtoEvent.MapItem> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "eventName:" + eventName + "  time:" + time + "  pageName:" + pageName;
    }
}
