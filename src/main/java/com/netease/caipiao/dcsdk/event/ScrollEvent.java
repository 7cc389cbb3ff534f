/*
 * Builds a scroll analytics event from an Android View and a scroll delta, then serializes it into
 * a protobuf ScrollViewMsg. fromScroll records the view's class, on-screen position and size,
 * resource entry name, hierarchy path and derived identifier. It picks one of four Direction
 * strings from whichever axis moved more. toMessage nests the view data in a ViewItem and adds app
 * key, device id and session id from the Sprite singleton.
 */
package com.netease.caipiao.dcsdk.event;

import android.content.res.Resources;
import android.view.View;

import com.google.protobuf.MessageLite;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;
import com.netease.caipiao.dcsdk.utils.TimeUtils;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

/**
 * 滚动事件 如滚动视图面
 */
public class ScrollEvent extends Event {

    /**
     * 滚动方向 上、下、左、右
     */
    private String direction = "";
    /**
     * View的ClassName ScrollView etc
     */
    private String viewClassName = "";
    /**
     * 层次结构
     */
    private String viewPath = "";
    /**
     * 控件的标识符
     */
    private String viewIdentifier = "";
    /**
     * View的ID
     */
    private String viewId;

    /**
     * Left and top come from getLocationOnScreen and size from the view; all four go into the
     * ViewItem frame string.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * 从滚动的View构建一个ScrollEvent
     */
    public static Event fromScroll(View view, float x, float y) {

        ScrollEvent scrollEvent = new ScrollEvent();
        scrollEvent.setTime(TimeUtils.currentTimeMillis());
        scrollEvent.setPageName(EventUtils.getPageName(view));
        scrollEvent.setEventName(EventType.VIEW_SCROLL.getEventName());

        // getSimpleName drops the package, so a ScrollView records "ScrollView".
        scrollEvent.setViewClassName(view.getClass().getSimpleName());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        scrollEvent.setX(location[0]);
        scrollEvent.setY(location[1]);
        scrollEvent.setWidth(view.getWidth());
        scrollEvent.setHeight(view.getHeight());

        // When the lookup fails, viewId stays null, and that null is passed on to
        // ViewPath.getPath.
        try {
            Resources resources = view.getContext().getResources();
            scrollEvent.setViewId(resources.getResourceEntryName(view.getId()));
        } catch (Exception e) {
            //getResourceEntryName(view.getId())方法中可能抛出Resources.NotFoundException
        }

        // If no path is produced, viewPath keeps its empty default.
        ViewPath path = ViewPath.getPath(view, scrollEvent.getViewId());
        if (path != null) {
            scrollEvent.setViewPath(path.toString());
        }

        // Must run after the path is set, because the identifier is derived from the page name and
        // viewPath.
        scrollEvent.setViewIdentifier(ViewUtils.getViewIdentifier(scrollEvent.getPageName(), scrollEvent.getViewPath()));

        // The axis with the larger magnitude wins; ties go to the vertical branch. For x=-30 and
        // y=10, |x| > |y| and x is not positive, so the direction is RIGHT. For x=0 and y=0 the
        // result is DOWN.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 0) {
                scrollEvent.setDirection(Direction.LEFT);
            } else {
                scrollEvent.setDirection(Direction.RIGHT);
            }

        } else {
            if (y > 0) {
                scrollEvent.setDirection(Direction.UP);
            } else {
                scrollEvent.setDirection(Direction.DOWN);
            }
        }
        return scrollEvent;
    }

    @Override
    public MessageLite toMessage() {

        // The ViewItem's viewId receives viewIdentifier, not the resource entry name. The frame is
        // formatted as "{x,y,width,height}", for example "{0,120,1080,1500}".
        ProtoEvent.ViewItem viewItem = ProtoEvent.ViewItem.newBuilder()
                .setViewClass(viewClassName)
                .setPath(viewPath)
                .setViewId(viewIdentifier)
                .setFrame("{" + x + "," + y + "," + width + "," + height + "}")
                .build();
        return ProtoEvent.ScrollViewMsg.newBuilder()
                .setEventName(this.getEventName())
                .setView(viewItem)
                .setAppKey(Sprite.getInstance().getAppKey())
                .setDeviceId(Sprite.getInstance().getDeviceId())
                .setSessionId(Sprite.getInstance().getSessionId())
                .setPage(this.getPageName())
                .setDirection(direction)
                .setEventTime(getTime() + "")
                .build();

    }

    @Override
    public String toString() {
        return super.toString() + "  " + "Direction:" + direction + "  ViewClassName:" + viewClassName + "  viewPath:" + viewPath + "  viewIdentifier:" + viewIdentifier + "  ViewId:" + viewId + "  x:" + x + "  y:" + y + "  Width:" + width + "  Height:" + height;
    }

    /**
     * String values for the direction field, set only by fromScroll's axis comparison.
     */
    public static class Direction {
        public static final String UP = "up";
        public static final String DOWN = "down";
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
    }


    public String getDirection() {
        return direction;
    }

    @Override
    public short getType() {
        return 5;
    }

    /**
     * Returns null when the resource entry name could not be resolved.
     */
    public String getViewId() {
        return viewId;
    }


    public String getViewPath() {
        return viewPath;
    }


    public void setDirection(String direction) {
        this.direction = direction;
    }


    public void setHeight(int height) {
        this.height = height;
    }


    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }


    public void setViewId(String viewId) {
        this.viewId = viewId;
    }


    public void setViewIdentifier(String viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
    }


    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }


    public void setWidth(int width) {
        this.width = width;
    }


    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
