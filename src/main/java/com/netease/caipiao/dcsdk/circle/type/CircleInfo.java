/*
 * Captures, at construction, a fixed description of one view tied to an event: its page name, view
 * path, list position, an identifier built from page and path, the app's version code and meta
 * version, and a bitmap snapshot. All values are computed once in initInfos, so later changes to
 * the view are not reflected. Only the path can be replaced afterwards.
 */
package com.netease.caipiao.dcsdk.circle.type;

import android.graphics.Bitmap;
import android.view.View;

import com.netease.caipiao.dcsdk.SnapshotManager;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;
import com.netease.caipiao.dcsdk.utils.AndroidVersionHelper;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

public final class CircleInfo {
    private Bitmap bitmap;
    private EventType eventType;
    private String pageName;
    private ViewPath viewPath;
    private String viewId;
    private int versionCode;
    private String metaVersion;
    private int listIndex;
    private boolean inlist;
    private View view;

    public CircleInfo(View view, EventType eventType) {
        this.view = view;
        this.eventType = eventType;
        initInfos();
    }

    /**
     * Order matters here: pageName and viewPath must be set before viewId, because viewId is built
     * from both. A null path contributes "" to the identifier.
     */
    private void initInfos() {

        pageName = EventUtils.getPageNameWithoutAlias(view);
        viewPath = ViewPath.getPath(view);
        listIndex = ViewUtils.getListPosition(view);
        viewId = ViewUtils.getViewIdentifier(pageName, viewPath == null ? "" : viewPath.toString());
        versionCode = AndroidVersionHelper.getVersionCode(Sprite.getInstance().getApplicationContext());
        metaVersion = AndroidVersionHelper.getMetaVersion(Sprite.getInstance().getApplicationContext());
        // A negative list position means the view is not in a list: -1 gives inlist false, while 0
        // gives true.
        inlist = ViewUtils.getListPosition(view) >= 0;
        bitmap = SnapshotManager.getInstance().takeSnap(view);

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getListIndex() {
        return listIndex;
    }

    public String getMetaVersion() {
        return metaVersion;
    }

    public String getPageName() {
        return pageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public View getView() {
        return view;
    }

    public String getViewId() {
        return viewId;
    }

    public ViewPath getViewPath() {
        return viewPath;
    }

    public boolean isInlist() {
        return inlist;
    }

    /**
     * Only the path is replaced; viewId keeps the identifier computed from the original path in
     * initInfos.
     */
    public void setCustomViewPath(ViewPath viewPath) {
        this.viewPath = viewPath;
    }

    /**
     * The bitmap and the view are left out of the text.
     */
    @Override
    public String toString() {
        return "eventType=" + eventType +
                "\npageName='" + pageName + '\'' +
                "\nviewPath=" + viewPath +
                "\nviewId='" + viewId + '\'' +
                "\nlistIndex=" + listIndex +
                "\ninlist=" + inlist +
                "\nversionCode=" + versionCode +
                "\nmetaVersion='" + metaVersion + '\'';
    }


}
