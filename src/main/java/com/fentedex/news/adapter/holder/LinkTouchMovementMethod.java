/*
 * A movement method that lets link spans in a TextView handle touches. A quick tap that hits no
 * link is passed on to the TextView's parent as a click, so tapping plain text still clicks the
 * row. One shared instance is created lazily and reused.
 */
package com.fentedex.news.adapter.holder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public final class LinkTouchMovementMethod extends LinkMovementMethod {
    public static LinkTouchMovementMethod instance;
    /**
     * Time of the last ACTION_DOWN. It is shared by every TextView that uses the shared instance.
     */
    public long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(textView, spannable, motionEvent);
        // Action 0 is ACTION_DOWN.
        if (motionEvent.getAction() == 0) {
            this.lastClickTime = System.currentTimeMillis();
        }
        // Action 1 is ACTION_UP. An up event is passed to the parent only if no link span handled
        // it and it comes less than 500 ms after the down. Example: down at 1000 ms and up at 1300
        // ms gives 300, so the parent clicks; an up at 1600 ms is not passed on.
        if (!onTouchEvent && motionEvent.getAction() == 1) {
            ViewParent parent = textView.getParent();
            if (parent instanceof ViewGroup) {
                if (System.currentTimeMillis() - this.lastClickTime < 500) {
                    return ((ViewGroup) parent).performClick();
                }
            }
        }
        return onTouchEvent;
    }

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }
}
