/*
 * Posts a new ViewClickedEvent to the shared RxEventBus instance on every click, whichever view
 * was tapped.
 */
package app.newsdetail.support;

import android.view.View;

import com.fentedex.common.utils.RxEventBus;

import events.ViewClickedEvent;

public final class EventPostClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        RxEventBus.Holder.INSTANCE.post(new ViewClickedEvent());
    }
}
