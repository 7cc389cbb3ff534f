/*
 * A touch listener that reads the FullScreenVideoActivity's popupWindow field and, on any touch
 * event, dismisses that window if it exists and is showing.
 */
package video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.fentedex.news.video.ui.FullScreenVideoActivity;

/** Closes the "drag up to switch" tip as soon as it is touched; the touch itself goes on. */
public final class DragTouchInterceptor implements View.OnTouchListener {

    private final FullScreenVideoActivity activity;

    public DragTouchInterceptor(FullScreenVideoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // Returning false leaves the event unconsumed, so the view's own handling, such as
        // scrolling or clicks, still receives it. Later events of the same gesture find the window
        // already gone.
        return false;
    }
}
