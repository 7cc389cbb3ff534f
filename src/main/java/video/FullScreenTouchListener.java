/*
 * Touch handler that closes the guide popup and clears the flag marking the guide as shown, on
 * every touch.
 */
package video;

import android.view.MotionEvent;
import android.view.View;

import com.fentedex.news.video.ui.FullScreenVideoActivity;

public final class FullScreenTouchListener implements View.OnTouchListener {
    public final FullScreenVideoActivity activity;

    public FullScreenTouchListener(FullScreenVideoActivity fullScreenVideoActivity) {
        this.activity = fullScreenVideoActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.popupWindow.dismiss();
        activity.guideShown = Boolean.FALSE;
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
