/*
 * Slides the child view off the bottom of the CoordinatorLayout while vertical nested scrolling
 * moves content down, and slides it back when scrolling moves content up. The isHidden flag is
 * shared between calls, so each direction starts its 200 ms linear animation only once until the
 * direction reverses.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class FabScrollBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * True once the slide-out has started and reset only by the slide-back branch, which keeps
     * repeated scroll events from restarting the same animation.
     */
    public boolean isHidden;

    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        isHidden = false;
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Exact equality, not a bit test, so only a purely vertical axes value starts tracking
        // this gesture.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // 实现上下滑动显示和隐藏FAB的效果
        if (dyConsumed > 10) {
            // 向下滑动，隐藏FAB
            if (!isHidden) {
                // The offset is the view's height plus its bottom margin so it clears the edge
                // completely, e.g. height 56 and margin 16 give translationY 72; consumed deltas
                // within ±10 px change nothing.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int height = child.getHeight();
                child.animate().translationY(bottomMargin + height).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                isHidden = true;
            }
        } else if (dyConsumed < -10) {
            // 向上滑动，显示FAB
            if (isHidden) {
                child.animate().translationY(0).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                isHidden = false;
            }
        }
    }
}
