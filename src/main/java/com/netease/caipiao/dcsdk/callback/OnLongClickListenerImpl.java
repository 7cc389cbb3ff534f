/*
 * Records a long press on a view as an event in EventCache, then passes the press to the app's
 * listener and returns its result. With no app listener, nothing is recorded and false is
 * returned.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;

@Deprecated
public class OnLongClickListenerImpl extends CallbackImpl<View.OnLongClickListener> implements View.OnLongClickListener {

    public OnLongClickListenerImpl(View.OnLongClickListener listener) {
        super(listener);
    }

    @Override
    public boolean onLongClick(View v) {
       boolean result = false;
        if (callback != null) {
            Event event = amendEvent(buildEvent(v), v);
            EventCache.getInstance().add(event);
            result = callback.onLongClick(v);
        }
        return result;
    }

    @Override
    public Event buildEvent(View view) {
        return Event.fromLongClick(view);
    }

}
