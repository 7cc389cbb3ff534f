/*
 * Feeds every touch event to a gesture detector and also performs a click on the stored view each
 * time a finger lifts, so the view's click handling still runs alongside gestures.
 */
package com.fentedex.news.video.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final View view;

    public TouchClickListener(GestureDetector gestureDetector, View view) {
        this.gestureDetector = gestureDetector;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handle = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The click fires on every ACTION_UP, even after a drag or a double tap, and the returned
        // value is only the detector's result.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }

        return handle;
    }
}
