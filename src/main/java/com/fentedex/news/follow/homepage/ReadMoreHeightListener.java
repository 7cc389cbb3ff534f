/*
 * Resizes the activity's app bar when the detail text expands or collapses, by writing a new
 * height into the shared layout params and requesting layout.
 */
package com.fentedex.news.follow.homepage;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fentedex.news.widget.ReadMoreTextView;

public final class ReadMoreHeightListener implements ReadMoreTextView.OnExpandListener {
    public final CoordinatorLayout.LayoutParams params;
    public final AbstractFollowLabelActivity activity;

    public ReadMoreHeightListener(AbstractFollowLabelActivity activity, CoordinatorLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onCollapse() {
        // Whichever callback runs first records the bar's current height; zero means nothing is
        // recorded yet, and later calls reuse the cached value.
        if (activity.appBarHeight == 0) {
            activity.appBarHeight = activity.appBarLayout.getHeight();
        }
        // The cached height is the collapsed height, so collapsing returns the header to it.
        int height = activity.appBarHeight;
        params.height = height;
        activity.appBarLayout.setLayoutParams(params);
        activity.appBarLayout.requestLayout();
    }

    @Override
    public final void onExpand() {
        if (activity.appBarHeight == 0) {
            activity.appBarHeight = activity.appBarLayout.getHeight();
        }
        // Expanding adds the lines past the first three to the cached collapsed height.
        int height = activity.appBarHeight + (activity.detailView.getLineHeight() * (activity.detailView.getLineCount() - 3));
        // For example, a line height of 40 and 7 lines add 40 × 4 = 160 pixels.
        params.height = height;
        activity.appBarLayout.setLayoutParams(params);

        activity.appBarLayout.requestLayout();
    }
}
