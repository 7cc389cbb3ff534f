/*
 * Relays a follow request's outcome to a full-screen video holder. A result is written into the
 * article's publisher before the follow button is redrawn, and an error just redraws the button
 * with the unchanged state.
 */
package com.fentedex.news.video.adapter;

import com.fentedex.news.follow.FollowManager;

public final class FollowStateListener implements FollowManager.FollowCallback {
    public final FullScreenVideoHolder holder;

    public FollowStateListener(FullScreenVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
        holder.updateFollowButton();
    }

    @Override
    public void onResult(boolean isFollow) {
        holder.article.publisher.isFollow = isFollow;
        holder.updateFollowButton();
    }
}
