/*
 * Acts as the scroll listener for an article list. It schedules a delayed task when scrolling
 * stops or a drag starts, and records the first visible position as the list moves. Each state
 * change first cancels the task posted earlier, so only the latest task posted here stays pending
 * on the fragment's handler. The delay is read from the feed_comment_delay_mill config value.
 */
package com.fentedex.news.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.activity.MainActivity;

import config.ConfigManager;
import app.floating.MultiActionRunnable;

public final class FragmentHolder extends RecyclerView.OnScrollListener {
    public final ArticleListFragment fragment;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // While the fragment reports itself not loadable, nothing is cancelled or scheduled, so a
        // task posted earlier keeps running on its timer.
        if (!this.fragment.isLoadable()) {
            return;
        }
        if (fragment.pendingRunnable != null) {
            fragment.handler.removeCallbacks(fragment.pendingRunnable);
            fragment.pendingRunnable = null;
        }
        // A settling fling starts no task after cancelling the old one, so nothing is pending
        // until the list goes idle or is dragged again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.unusedTime = System.currentTimeMillis();
            fragment.pendingRunnable = new MultiActionRunnable(this, 1);
            fragment.handler.postDelayed(fragment.pendingRunnable, ConfigManager.getInstance().getLong("feed_comment_delay_mill"));
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // The position is stored raw, and it is RecyclerView.NO_POSITION (-1) when no item is
            // visible.
            fragment.pageIndex = firstVisibleItemPosition;
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) fragmentActivity;
            }
        }
    }

    public FragmentHolder(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
