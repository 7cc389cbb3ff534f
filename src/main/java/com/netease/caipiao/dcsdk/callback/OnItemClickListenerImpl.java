/*
 * Handles list item clicks in one of two modes. When the build flag and the runtime circle setting
 * are both on, it tags the clicked view with an index and hands it to CircleAgent. Otherwise it
 * builds an item-click event, attaches custom data to it, queues it in EventCache and then calls
 * the app's listener.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.widget.AdapterView;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.agent.ViewInfoAgent;
import com.netease.caipiao.dcsdk.callback.type.ViewInfo;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.customdata.CustomDataManager;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.EventType;

@Deprecated
public class OnItemClickListenerImpl extends CallbackImpl<AdapterView.OnItemClickListener> implements AdapterView.OnItemClickListener {
    private int positon;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // In circle mode the app listener is not called; outside circle mode nothing is recorded
        // when no app listener is held.
        if (DcsdkBuildConfig.circleSwitchOn && Sprite.getInstance().isEnableCircle()) {
            // The index string pairs -1 with the position, so a click at position 3 gives "-1,3".
            ViewInfo viewInfo = new ViewInfo.Builder()
                    .index(String.format("%d,%d", -1, position))
                    .build();
            ViewInfoAgent.setViewInfo(view, viewInfo);
            CircleAgent.circle(view, EventType.LIST_ITEM_CLICK);
        } else if (callback != null) {
            // buildEvent receives only the view, so the position is stored here first for it to
            // read.
            this.positon = position;
            Event event = amendEvent(buildEvent(view), view);
            CustomDataManager.INSTANCE.collectCustomData(view, EventType.LIST_ITEM_CLICK, event);
            EventCache.getInstance().add(event);
            callback.onItemClick(adapterView, view, position, l);
        }
    }



    public OnItemClickListenerImpl(AdapterView.OnItemClickListener listener) {
          super(listener);
    }

    @Override
    public Event buildEvent(View view) {
        return Event.fromItemClick(view, -1, positon);
    }
}
