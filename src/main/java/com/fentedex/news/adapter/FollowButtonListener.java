/*
 * Keeps the holder, label and position from the time the card was bound. Each tap creates a new
 * FollowStateListener from the holder and label and gives it to FollowManager. Neither position
 * nor the followButton argument is read here.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.FollowButton;

/**
 * Follow button of a recommended account card: sends the follow request for the card's label;
 * FollowStateListener then updates the button and, on success, swaps in a new recommendation.
 */
public final class FollowButtonListener implements FollowButton.FollowListener {
    public final FollowRecommendListAdapter.FollowViewHolder holder;
    public final FollowLabelData data;
    public final int position;

    public FollowButtonListener(FollowRecommendListAdapter.FollowViewHolder holder, FollowLabelData data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onFollowClick(FollowButton followButton) {
        FollowManager.getInstance().requestFollow(data, new FollowStateListener(holder, data));
    }
}
