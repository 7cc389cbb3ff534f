/*
 * Adds header tap handling to a RecyclerView through its BaseDecoration. addItemDecoration keeps
 * the decoration that any tap is routed to. onInterceptTouchEvent records whether a press began
 * inside the top headerHeight pixels. A release there is passed to the decoration's
 * handleHeaderClick, and only a true result consumes the event.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.widget.decoration.BaseDecoration;

public class DecorationRecyclerView extends RecyclerView {

    /**
     * Each BaseDecoration added replaces the previous one here; other decoration types are added
     * without being recorded.
     */
    public BaseDecoration baseDecoration;

    public DecorationRecyclerView(Context context) {
        super(context);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addItemDecoration(@Nullable ItemDecoration decor) {
        if(decor instanceof BaseDecoration) {
            baseDecoration = (BaseDecoration) decor;
        }
        super.addItemDecoration(decor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Taps inside the decoration's top area are handed to the decoration
        if (baseDecoration != null) {
            boolean result = false;
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // With no listener, the press is never treated as a header press, so the later
                    // release is ignored.
                    if (baseDecoration.listener == null ) {
                        baseDecoration.touchDownInHeader = false;
                    } else {
                        if (e.getY() > 0 && e.getY() < baseDecoration.headerHeight) {
                            // This result is only recorded, never returned; the press still goes
                            // to super, so children and scrolling receive it.
                            result = true;
                        }
                        baseDecoration.touchDownInHeader = result;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release counts only when the matching press also landed in the header.
                    if (baseDecoration.listener != null && baseDecoration.touchDownInHeader) {
                        float y = e.getY();
                        if (y > 0 && y < baseDecoration.headerHeight)
                            result = true;
                        if (result) {
                            // If handleHeaderClick returns false, the release falls through to the
                            // default handling.
                            if (baseDecoration.handleHeaderClick(e)) {
                                return true;
                            }
                        }
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
