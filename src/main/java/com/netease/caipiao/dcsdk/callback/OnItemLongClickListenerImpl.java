/*
 * Records a long press on a list item as an event in EventCache, then lets the app's listener
 * decide whether the press is consumed. With no app listener it records nothing and returns false.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.widget.AdapterView;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;

@Deprecated
public class OnItemLongClickListenerImpl extends CallbackImpl<AdapterView.OnItemLongClickListener> implements AdapterView.OnItemLongClickListener {
    private int positon;
    private long id;

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        boolean result = false;
        if (callback != null) {
            // Position and id are kept in fields because buildEvent receives only the view.
            this.positon = position;
            this.id = l;
            Event event = amendEvent(buildEvent(view), view);
            EventCache.getInstance().add(event);
            result = callback.onItemLongClick(adapterView, view, position, l);
        }
        return result;
    }



    public OnItemLongClickListenerImpl(AdapterView.OnItemLongClickListener listener) {
        super(listener);
    }

    @Override
    public Event buildEvent(View view) {
        return Event.fromItemLongClick(view, positon, id);
    }

}
