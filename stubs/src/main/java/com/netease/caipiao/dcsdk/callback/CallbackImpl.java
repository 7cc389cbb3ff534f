// Stand-in for the Netease data-collection SDK (dcsdk): base of the listeners that the SDK puts in
// place of the app's: it keeps the app's listener and builds the event a callback records.
package com.netease.caipiao.dcsdk.callback;

import android.text.TextUtils;
import android.view.View;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;

public abstract class CallbackImpl<T> {

    /** The app's own listener, called after the event is recorded. */
    public final T callback;

    public CallbackImpl(T callback) {
        this.callback = callback;
    }

    public abstract Event buildEvent(View view);

    /** Fills in what the event still lacks from its view: the page name. */
    public Event amendEvent(Event event, View view) {
        if (event != null && view != null && TextUtils.isEmpty(event.getPageName())) {
            event.setPageName(EventUtils.getPageName(view));
        }
        return event;
    }
}
