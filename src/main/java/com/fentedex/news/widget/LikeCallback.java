/*
 * A LikeSyncManager.LikeListener whose synced and changed callbacks both have empty bodies.
 */
package com.fentedex.news.widget;

import likesync.LikeSyncManager;

/**
 * Hears the like sync of a feed row. The row's LikeButton already shows the state the user set,
 * and LikeSyncManager keeps the settled state that the row reads when it is bound again, so
 * nothing more is drawn here.
 */
public final class LikeCallback implements LikeSyncManager.LikeListener {

    @Override
    public void onLikeSynced(boolean isLiked) {
    }

    @Override
    public void onLikeChanged(boolean liked) {
    }
}
