/*
 * Builds a list-scanning event from an AbsListView and the items shown and hidden during a scan,
 * and serializes it to a protobuf message. fromListScanning captures the page, class name, screen
 * frame, resource id, view path and identifier. toMessage combines those with the app key, device
 * id and session id from Sprite and the extra info items into a ListScanningMsg.
 */
package com.netease.caipiao.dcsdk.event;

import android.widget.AbsListView;

import com.google.protobuf.MessageLite;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;
import com.netease.caipiao.dcsdk.utils.TimeUtils;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import java.util.List;

/**
 * 列表扫描事件
 */
public class ListScanningEvent extends Event {

    /**
     * String fields default to "" so toMessage never passes null to the generated protobuf
     * setters, which reject null, when no path or id is found.
     */
    private String viewClassName = "";
    private String viewPath = "";
    private String viewIdentifier = "";
    private String resId = "";
    private int x;
    private int y;
    private int width;
    private int height;
    private List<ProtoEvent.MapItem> show;
    private List<ProtoEvent.MapItem> hide;

    public static ListScanningEvent fromListScanning(final AbsListView target, final List<ProtoEvent.MapItem> show, final List<ProtoEvent.MapItem> hide) {
        // Returns null when both lists are null or empty, so callers must check for null before
        // caching the event.
        if ((show == null || show.size() <= 0) && (hide == null || hide.size() <= 0)) {
            return null;
        }

        ListScanningEvent event = new ListScanningEvent();
        event.setEventName(EventType.LIST_SCANNING.getEventName());
        event.setTime(TimeUtils.currentTimeMillis());
        event.setPageName(EventUtils.getPageName(target));
        event.setViewClassName(target.getClass().getSimpleName());
        int[] location = new int[2];
        // Fills the array with the view's absolute screen position: index 0 is x and index 1 is y.
        target.getLocationOnScreen(location);
        event.setX(location[0]);
        event.setY(location[1]);
        event.setWidth(target.getWidth());
        event.setHeight(target.getHeight());

        try {
            // A view without a resource entry makes this throw; resId then stays "".
            event.setResId(target.getContext().getResources().getResourceEntryName(target.getId()));
        } catch (Exception e) {
            // View 没有资源 id 时 resId 保持为空
        }

        // The path uses the resource id and the identifier uses the path, so these steps must run
        // after setResId and in this order.
        ViewPath path = ViewPath.getPath(target, event.getResId());
        if (path != null) {
            event.setViewPath(path.toString());
        }
        event.setViewIdentifier(ViewUtils.getViewIdentifier(event.getPageName(), event.getViewPath()));
        // The lists are stored by reference, so changes made to them before toMessage runs appear
        // in the message.
        event.setShow(show);
        event.setHide(hide);
        return event;
    }

    @Override
    public short getType() {
        return 15;
    }

    @Override
    public MessageLite toMessage() {
        // The frame is a text tuple, for example a view at (0,120) sized 1080 by 1500 gives
        // "{0,120,1080,1500}".
        ProtoEvent.ViewItem viewItem= ProtoEvent.ViewItem.newBuilder()
                .setViewClass(viewClassName)
                .setPath(viewPath)
                .setViewId(viewIdentifier)
                .setFrame("{" + x + "," + y + "," + width + "," + height + "}")
                .build();

        ProtoEvent.ListScanningMsg.Builder builder = ProtoEvent.ListScanningMsg.newBuilder()
                .setEventName(getEventName())
                .setAppKey(Sprite.getInstance().getAppKey())
                .setDeviceId(Sprite.getInstance().getDeviceId())
                .setSessionId(Sprite.getInstance().getSessionId())
                .setPage(getPageName())
                .setEventTime("" + getTime())
                .setView(viewItem);
        // Empty or null lists are left out of the message entirely rather than added as empty
        // repeated fields.
        if (show != null && show.size() > 0) {
            builder.addAllShow(show);
        }
        if (hide != null && hide.size() > 0) {
            builder.addAllHide(hide);
        }
        // getInfo comes from the Event base class. Its items are added only when present.
        if (getInfo() != null && getInfo().size() > 0) {
            builder.addAllItem(getInfo());
        }
        return builder.build();
    }

    public String getViewClassName() {
        return viewClassName;
    }

    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }

    public String getViewIdentifier() {
        return viewIdentifier;
    }

    public void setViewIdentifier(String viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<ProtoEvent.MapItem> getShow() {
        return show;
    }

    public void setShow(List<ProtoEvent.MapItem> show) {
        this.show = show;
    }

    public List<ProtoEvent.MapItem> getHide() {
        return hide;
    }

    public void setHide(List<ProtoEvent.MapItem> hide) {
        this.hide = hide;
    }
}
