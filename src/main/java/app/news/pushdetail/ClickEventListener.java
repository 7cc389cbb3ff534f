/*
 * Posts a new DefaultCallback event to the shared RxEventBus whenever the attached view is
 * clicked.
 */
package app.news.pushdetail;

import android.view.View;

import com.fentedex.common.utils.RxEventBus;
import clicklistener.DefaultCallback;

public final class ClickEventListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        RxEventBus.Holder.INSTANCE.post(new DefaultCallback());
    }
}
