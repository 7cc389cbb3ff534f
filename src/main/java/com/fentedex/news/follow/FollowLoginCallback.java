/*
 * Connects an auto-login attempt back to a follow row. On success it asks the holder to follow the
 * stored label. On failure it resets the holder's follow button to the state the button already
 * reports.
 */
package com.fentedex.news.follow;

import com.fentedex.common.account.AutoLoginHelper;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.widget.FollowButton;

public final class FollowLoginCallback implements AutoLoginHelper.AutoLoginListener {
    public final FollowRecommendListAdapter.FollowViewHolder holder;
    public final FollowLabelData data;

    public FollowLoginCallback(FollowRecommendListAdapter.FollowViewHolder holder, FollowLabelData followLabelData) {
        this.holder = holder;
        this.data = followLabelData;
    }

    @Override
    public final void onSuccess() {
        this.holder.follow(this.data);
    }

    @Override
    public final void onFailed() {
        FollowButton followButton = this.holder.followButton;
        // Passing the button's own current state back to setFollowed re-applies that state without
        // changing it.
        followButton.setFollowed(followButton.isFollowed());
    }
}
