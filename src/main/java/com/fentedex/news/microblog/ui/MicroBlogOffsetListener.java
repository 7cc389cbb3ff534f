/*
 * Drives the microblog detail screen from how far the app bar has collapsed. It turns swipe-back
 * on or off for push-opened pages, switches the detail header between expanded and collapsed, and
 * keeps the article and repost lists at their top until the bar is fully collapsed.
 */
package com.fentedex.news.microblog.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.fragment.ArticleListFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class MicroBlogOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final MicroBlogDetailActivity activity;

    public MicroBlogOffsetListener(MicroBlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.detailFragment == null) {
            return;
        }
        // verticalOffset runs from 0 down to minus the scroll range, so alpha goes from 0 when
        // open to 1 when collapsed; for example, an offset of -160 with a range of 200 gives 0.8.
        float alpha = (float) -verticalOffset / appBarLayout.getTotalScrollRange();

        if (activity.isPush && activity.isNewPushMode) {
            // The back gesture is enabled only while the bar is fully open, at an alpha of exactly
            // 0.
            if (alpha == 0) {
                activity.swipeBackHelper.swipeBackLayout.setEnableGesture(true);
            } else {
                activity.swipeBackHelper.swipeBackLayout.setEnableGesture(false);
            }
        }

        // Beyond 0.8 the header collapses, and exactly 0.8 still counts as expanded; this runs on
        // every offset change, so expand or collapse is called again and again while scrolling.
        if (alpha > 0.8f) {
            activity.detailFragment.expanded = false;
            activity.detailFragment.collapse();
        } else {
            activity.detailFragment.expanded = true;
            activity.detailFragment.expand();
        }

        // Until the header is fully collapsed, keep the lists at their top
        if (alpha < 1f) {
            ArticleListFragment listFragment = activity.listFragment;
            if (listFragment != null) {
                listFragment.scrollToPosition(0);
            }
            if (activity.repostFragment != null) {
                RecyclerView recyclerView = activity.repostFragment.recyclerView;
                if (recyclerView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // The repost list puts its first item 6 pixels from the top, while the
                        // article list uses a plain scroll to position 0.
                        layoutManager.scrollToPositionWithOffset(0, 6);
                    }
                }
            }
        }
    }
}
