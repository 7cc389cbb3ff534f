/*
 * A draggable wrapper around the inflated floating-ball layout that handles every touch itself. A
 * down event records the finger's raw screen position and the view's own x and y. Move events
 * become a drag once the finger passes the system touch slop, and the view then follows the
 * finger's offset with y kept inside the parent. A drag ends in a short slide to the left or right
 * edge, while a touch that never became a drag is reported to the FloatBallListener as a tap.
 */
package com.fentedex.news.download.floating.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentedex.news.databinding.LayoutFloatingBallBinding;

/**
 * The floating download ball: it shows the first queued download's cover, progress and the task
 * count, can be dragged anywhere and snaps to the nearer side edge when let go. A tap goes to the
 * listener.
 */
public class DownloadFloatingView extends FrameLayout {

    /**
     * The constructor inflates this binding without a parent and adds its root as the view's only
     * child.
     */
    public final LayoutFloatingBallBinding binding;
    private FloatBallListener listener;
    /**
     * Distance in pixels the finger must move before a gesture counts as a drag; a release below
     * it is a tap.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves during the drag, which would
     * shift view-relative ones.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * Latches true on the first move past the slop and resets on every down, so a drag never falls
     * back to a tap.
     */
    private boolean dragging;

    public DownloadFloatingView(Context context) {
        super(context);
        binding = LayoutFloatingBallBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetViewListener(FloatBallListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the ball itself; the view stays in its parent. */
    public void setBallVisibility(int visibility) {
        binding.clBall.setVisibility(visibility);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every event, so touches never reach the ball's child views and all taps come
        // through onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 8, dx 5 and dy 7 give a distance of about 8.6, so the
                // drag starts. Only y is clamped; x is left free.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setX(startX + dx);
                    setY(clampY(startY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToEdge();
                } else if (listener != null) {
                    listener.onClick();
                }
                return true;
            // A cancelled drag still snaps to an edge, but a cancel never counts as a tap.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        // Keeps the top between 0 and the parent's height minus this view's height. A view taller
        // than its parent ends at 0, and with no parent y passes through unchanged.
        return parent == null ? y : Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    private void snapToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // The side is chosen by the view's centre. Example: in a parent 1080 wide, a ball 120 wide
        // at x 600 has its centre at 660, past 540, so it slides to 960.
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
