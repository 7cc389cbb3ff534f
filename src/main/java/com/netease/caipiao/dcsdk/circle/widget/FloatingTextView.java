/*
 * A text view shown in its own window that the user can drag up and down. The constructor sets the
 * window parameters: not focusable, anchored top-left, full width, content height, transparent.
 * Each touch converts the raw Y into window coordinates below the status bar. On down it records
 * how far into the view the finger landed. On move, up and cancel it moves the window so that
 * point stays under the finger. updateViewLayout needs the view already added to the window
 * manager.
 */
package com.netease.caipiao.dcsdk.circle.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

public class FloatingTextView extends TextView {
    private final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private float mTouchStartY;
    private float y;
    private int statusBarHeight;

    public FloatingTextView(Context context) {
        super(context);
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.TRANSPARENT;
        params.width = -1;
        params.height = -2;
    }

    private void updateViewPosition() {
        params.x = 0;
        // x stays 0, so only vertical drags move it. E.g. raw Y 500 with a 50 px status bar gives
        // y 450; touched 30 px into the view puts the window top at 420.
        params.y = (int) (y - mTouchStartY);
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Measured on first touch from the visible frame's top, and measured again while it is
        // still 0.
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        y = event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateViewPosition();
                break;
        }
        // Every touch is consumed, so nothing under the view gets it.
        return true;
    }
}
