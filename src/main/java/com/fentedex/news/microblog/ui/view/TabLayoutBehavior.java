/*
 * Keeps the scrolling-view positioning of AppBarLayout.ScrollingViewBehavior and, on each vertical
 * nested scroll, swaps which of two tab bars is visible. The view tagged "tab" shows while
 * scrolling reports no movement, and the tabLayout1 view shows once the content moves.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.galviza.news.more.ke.R;

/**
 * 滚动时动态切换一级和二级标题的显示状态
 */
public class TabLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

    public TabLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target,
                                       int axes, int type) {
        // Exact equality, so only a purely vertical axes value is accepted.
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

        // 获取一级标题 view
        View originTab = coordinatorLayout.findViewWithTag("tab");
        // 获取二级标题 view
        View newTab = coordinatorLayout.findViewById(R.id.tabLayout1);
        // Both lookups are dereferenced without null checks, so both views must exist inside the
        // coordinator. Scrolls whose target is the first-level tab itself are ignored.
        if (target != originTab) {
            // Any consumed vertical movement, or downward movement left over at the end of the
            // content, selects the second-level tab. Otherwise the first-level tab returns:
            // nothing was consumed and any leftover movement is upward at the top.
            if (dyConsumed != 0 || dyUnconsumed > 0) {
                // Already switched, so return early and avoid resetting the translation and tag on
                // every scroll event.
                if (originTab.getVisibility() == View.GONE) {
                    return;
                }

                // 隐藏一级标题
                originTab.setVisibility(View.GONE);
                // 显示二级标题
                newTab.setVisibility(View.VISIBLE);
                // Clears any slide-up left by SlideUpScrollBehavior. A tag of false tells it the tab
                // is shown.
                newTab.setTranslationY(0);
                newTab.setTag(R.id.tabLayout1, false);
            } else {
                // 显示一级标题
                originTab.setVisibility(View.VISIBLE);
                // 隐藏二级标题
                newTab.setVisibility(View.GONE);
            }
        }
    }
}
