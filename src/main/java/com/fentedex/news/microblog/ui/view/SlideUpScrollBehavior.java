/*
 * CoordinatorLayout behavior that responds only to vertical nested scrolls. A consumed scroll of
 * more than 10 pixels downward slides the child out of view over 200 ms, and one of more than 10
 * pixels upward slides it back. A tag on the child records whether the child is hidden, so
 * repeated scroll events in the same direction do not start new animations.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.galviza.news.more.ke.R;

/**
 * Slides the child up above its top on scroll down and back on scroll up. The hidden state lives
 * in a view tag under R.id.tabLayout1, which TabLayoutBehavior resets to false.
 */
public class SlideUpScrollBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * This (Context, AttributeSet) constructor lets a layout attribute name the behavior, so
     * CoordinatorLayout can create it from XML.
     */
    public SlideUpScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only a purely vertical axes value is accepted; when this returns false, onNestedScroll
        // is not called for that scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type,
                               @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // A movement of 10 pixels or less in either direction leaves the view as it is, so small
        // jitters do not toggle it.
        if (dyConsumed > 10) {
            Object tag = child.getTag(R.id.tabLayout1);
            // A missing or non-Boolean tag counts as shown, so the first downward scroll always
            // hides.
            if (!(tag instanceof Boolean) || !((Boolean) tag)) {
                // The cast requires the child to be a direct child of the CoordinatorLayout.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                int topMargin = layoutParams.topMargin;
                int height = child.getHeight();
                // Negative offset moves the view fully above its laid-out spot, e.g. height 48 and
                // top margin 8 give -56.
                child.animate().translationY(-height - topMargin).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                // The view is marked hidden right away, before the animation ends, so scroll
                // events during the 200 ms do not restart it.
                child.setTag(R.id.tabLayout1, true);
            }
        } else if (dyConsumed < -10) {
            Object tag = child.getTag(R.id.tabLayout1);
            // A missing tag counts as hidden here, so the first upward scroll animates to 0 even
            // when the view is already there.
            if (!(tag instanceof Boolean) || ((Boolean) tag)) {
                child.animate().translationY(0).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                child.setTag(R.id.tabLayout1, false);
            }
        }
    }

}
