/*
 * ScrollView meant to sit inside a scrolling ancestor two levels up. It stops that ancestor from
 * intercepting while it can still scroll in the drag direction, and hands the gesture back once it
 * reaches its top when dragged down or its bottom when dragged up.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {
    public float lastTouchY;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stored only on down, so each move compares against the press point rather than
                // the previous move.
                lastTouchY = ev.getY();
                // Needs two ancestors present; claiming the gesture at once keeps the ancestor
                // from taking the first move.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY() - lastTouchY;
                if (y > 0) {
                    // 下滑: 1. 未到顶部，requestDisallowInterceptTouchEvent(true)
                    // 2. 已到顶部，requestDisallowInterceptTouchEvent(false)
                    boolean top = getScrollY() == 0;
                    getParent().getParent().requestDisallowInterceptTouchEvent(!top);
                } else if (y < 0) {
                    // 上滑: 1. 未到底部，requestDisallowInterceptTouchEvent(true)
                    // 2. 已到底部，requestDisallowInterceptTouchEvent(false)
                    boolean bottom = getChildAt(0).getMeasuredHeight() == (getScrollY() + getHeight());
                    getParent().getParent().requestDisallowInterceptTouchEvent(!bottom);
                }
                break;
        }
        // The event is always passed on, so this view's own scrolling is unaffected.
        return super.dispatchTouchEvent(ev);
    }
}
