/*
 * A touch listener that hides the subscribed row's tip without consuming the gesture.
 */
package listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.fentedex.news.listening.adapter.hodler.SubscribedViewHolder;

/** The first touch on the subscribed authors list dismisses the row's one-time tip. */
public final class SubscribedTouchListener implements View.OnTouchListener {
    public final SubscribedViewHolder holder;

    public SubscribedTouchListener(SubscribedViewHolder holder) {
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs on every touch event (down, move and up alike), so hideTip is called many
        // times and must cope with repeat calls.
        holder.hideTip();
        // The touch still scrolls the list.
        return false;
    }
}
