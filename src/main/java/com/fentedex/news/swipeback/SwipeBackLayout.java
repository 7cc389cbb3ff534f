/*
 * attachToActivity() moves the window's content into this layout, and bind() creates the
 * ViewDragHelper; until bind() runs, touches get plain FrameLayout handling. Touch events then go
 * to the helper, and DragCallback limits the content to the mode's axis and side. On release, the
 * layout either finishes the activity or settles the content back, and computeScroll() drives that
 * settle frame by frame.
 */
package com.fentedex.news.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that dragging it away from one edge closes the activity. The
 * direction mode is the edge the drag leaves: 1 left, 2 right, 4 top, 8 bottom.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;
    /** Share of the width or height past which a released drag closes the activity. */
    public static final float CLOSE_THRESHOLD = 0.3f;

    /**
     * Modes are compared by equality, not as bit flags. A combined value such as 3 matches no
     * clamp branch, so the content can't move, while startFinishAnim() treats it like
     * DIRECTION_LEFT.
     */
    public int directionMode = DIRECTION_LEFT;
    /**
     * When false, both touch methods fall back to FrameLayout, and no drag starts.
     */
    public boolean enableGesture = true;
    /** Whether finishing slides the content out. */
    public boolean finishAnim;
    /**
     * True while a drag or settle is running, and after startFinishAnim().
     */
    public boolean mIsActivitySwipeing;
    public boolean mIsActivityTranslucent = true;
    public Activity activity;
    public View contentView;
    public ViewDragHelper dragHelper;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    /** Moves the activity's content into this layout and puts the layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Must run after the activity's content is set, because the decor's first child is taken
        // as the content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    /** Starts listening for drags on the attached content. */
    public void bind() {
        // A sensitivity of 1f keeps the helper's standard touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /** Slides the content out in the swipe direction. */
    public void startFinishAnim() {
        if (contentView == null) {
            return;
        }
        mIsActivitySwipeing = true;
        switch (directionMode) {
            case DIRECTION_TOP:
                // Only the translation is animated; the activity isn't finished here.
                contentView.animate().translationY(getHeight()).start();
                break;
            case DIRECTION_BOTTOM:
                contentView.animate().translationY(-getHeight()).start();
                break;
            case DIRECTION_RIGHT:
                contentView.animate().translationX(-getWidth()).start();
                break;
            default:
                contentView.animate().translationX(getWidth()).start();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || dragHelper == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // Intercepts only once the helper captures a drag, so taps still reach the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || dragHelper == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            // Asks for another frame until the settle started in onViewReleased() ends.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isVertical() {
        return directionMode == DIRECTION_TOP || directionMode == DIRECTION_BOTTOM;
    }

    public final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (directionMode == DIRECTION_LEFT) {
                // Example with width 1080: a left of -40 is held at 0 and a left of 1200 at 1080,
                // so the content only moves right. The RIGHT mode mirrors this between -1080 and
                // 0.
                return Math.max(0, Math.min(left, getWidth()));
            } else if (directionMode == DIRECTION_RIGHT) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (directionMode == DIRECTION_TOP) {
                return Math.max(0, Math.min(top, getHeight()));
            } else if (directionMode == DIRECTION_BOTTOM) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // The helper checks touch slop only on an axis with a positive range, so only the
            // mode's axis can start a drag.
            return isVertical() ? 0 : getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return isVertical() ? getHeight() : 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            mIsActivitySwipeing = state != ViewDragHelper.STATE_IDLE;
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            // Example with width 1000: a left of 350 gives 0.35, which is above 0.3, so the
            // activity finishes; a left of 250 gives 0.25, and the content settles back.
            float moved = isVertical() ? Math.abs(child.getTop()) / (float) getHeight() : Math.abs(child.getLeft()) / (float) getWidth();
            if (moved > CLOSE_THRESHOLD && activity != null) {
                activity.finish();
                // No window animation is played, since the content is already partly off screen.
                activity.overridePendingTransition(0, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
                // invalidate() starts the computeScroll() loop that steps the settle.
                invalidate();
            }
        }
    }
}
