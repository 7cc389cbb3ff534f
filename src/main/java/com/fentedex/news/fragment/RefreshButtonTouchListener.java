/*
 * Watches touches for a refresh button's scroll listener. When a finger lifts, it calls the
 * listener's callback and removes any pending message with code 0 from the listener's handler.
 */
package com.fentedex.news.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.fentedex.news.base.RefreshButtonShowScrollListener;

public final class RefreshButtonTouchListener implements View.OnTouchListener {
    public final RefreshButtonShowScrollListener scrollListener;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers this, so a cancelled gesture does not.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollListener.callback.onTouchUp();
            scrollListener.handler.removeMessages(0);
        }
        // Returning false leaves the touch unconsumed, so the view still handles scrolling and
        // clicks.
        return false;
    }

    public RefreshButtonTouchListener(RefreshButtonShowScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
