/*
 * Receives the result of a follow action for one row of the ranking topics list and updates that
 * row's follow button.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.follow.FollowManager;

public final class RankingTopicsFollowListener implements FollowManager.FollowCallback {
    public final RankingTopicsAdapter adapter;
    public final RankingTopicsAdapter.ViewHolder holder;

    @Override
    public void onError() {
        // On error the button is set to the state it already reports, so its value stays as it
        // was.
        holder.getFollowButton().setFollowed(holder.getFollowButton().isFollowed());
    }

    @Override
    public void onResult(boolean isFollow) {
        // The position is read when the result arrives, and the "follow" payload asks the adapter
        // for a partial rebind.
        int position = holder.getAdapterPosition();
        adapter.notifyItemChanged(position, "follow");
    }

    public RankingTopicsFollowListener(RankingTopicsAdapter adapter, RankingTopicsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
