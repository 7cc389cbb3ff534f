/*
 * Passes every touch on the view it is attached to into a GestureDetector, so gestures are
 * recognized while the view's own touch handling still runs.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DetectorTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public DetectorTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    // Feeds the detector without consuming the touch.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
