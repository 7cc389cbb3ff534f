/*
 * Keeps the photo screen's like button in step with the like sync manager: both a synced state and
 * a local change set the button's liked flag in the same way.
 */
package com.fentedex.news.microblog.ui;

import likesync.LikeSyncManager;

public final class LikeStateListener implements LikeSyncManager.LikeListener {

    public final MicroBlogPhotoActivity activity;

    public LikeStateListener(MicroBlogPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLikeSynced(boolean isLiked) {
        activity.likeButton.setLiked(isLiked);
    }

    @Override
    public final void onLikeChanged(boolean liked) {
        activity.likeButton.setLiked(liked);
    }
}
