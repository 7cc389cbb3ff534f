/*
 * Overrides PagerSnapHelper's two measuring steps so both measure from the start edge. They share
 * one cached OrientationHelper. The fling target choice is not overridden.
 */
package com.fentedex.news.football.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pager snapping that lines the snapped item up with the list's start edge instead of its centre.
 */
public class StartPagerSnapHelper extends PagerSnapHelper {
    private OrientationHelper helper;

    /**
     * Rebuilt only when a different layout manager is passed; horizontal scrolling picks the
     * horizontal helper, and anything else gets the vertical one.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper h = helper(layoutManager);
        // Positive when the item sits past the padded start, negative when it has slid before it.
        // With 16 px padding, an item starting at 40 scrolls 24 forward, and one at -30 scrolls
        // back 46.
        int distance = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        out[layoutManager.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper h = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            // Strict less-than keeps the earlier child on a tie; with no children laid out the
            // result is null.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
