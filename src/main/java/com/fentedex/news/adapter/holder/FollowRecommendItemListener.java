/*
 * Reacts to a follow-recommend list's actions for its holder. Item clicks do nothing here. When
 * the list runs empty, the holder's row is removed from the adapter at its current position.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.FollowRecommendListAdapter;

public final class FollowRecommendItemListener implements FollowRecommendListAdapter.FollowActionListener {
    public final FollowRecommendListViewHolder holder;

    public FollowRecommendItemListener(FollowRecommendListViewHolder followRecommendListViewHolder) {
        this.holder = followRecommendListViewHolder;
    }

    @Override
    public void onItemClick(FollowLabelData followLabelData) {
    }

    @Override
    public void onEmptyAction() {
        // RecyclerView reports the adapter position as -1 when the holder is not bound to a
        // position.
        this.holder.adapter.notifyItemRemoved(this.holder.getAdapterPosition(), this.holder.data);
    }
}
