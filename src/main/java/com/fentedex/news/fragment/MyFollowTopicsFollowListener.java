/*
 * Receives the result of a follow action for one row of the followed-topics list and updates that
 * row's follow button.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.follow.FollowManager;

public final class MyFollowTopicsFollowListener implements FollowManager.FollowCallback {
    public final MyFollowTopicsRecyclerViewAdapter adapter;
    public final MyFollowTopicsRecyclerViewAdapter.ViewHolder holder;

    public MyFollowTopicsFollowListener(MyFollowTopicsRecyclerViewAdapter adapter, MyFollowTopicsRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
        // On error the button is set to the state it already reports, so its value stays as it
        // was.
        holder.getFollowButton().setFollowed(holder.getFollowButton().isFollowed());
    }

    @Override
    public void onResult(boolean isFollow) {
        // The row's position is read when the result arrives, and the "follow" payload asks the
        // adapter for a partial rebind.
        int position = holder.getAdapterPosition();
        adapter.notifyItemChanged(position, "follow");
    }
}
