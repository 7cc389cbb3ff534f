/*
 * Bridges the LikeButton library's like and unlike callbacks to CommentBottomView.reportLike,
 * passing true for a like and false for an unlike.
 */
package com.fentedex.news.widget;

import com.like.LikeButton;
import com.like.OnLikeListener;

/** A tap on the bottom bar's like button reports it and syncs the new like state. */
public final class LikeStatusListener implements OnLikeListener {
    public final CommentBottomView view;

    public LikeStatusListener(CommentBottomView view) {
        this.view = view;
    }

    @Override
    public void liked(LikeButton likeButton) {
        CommentBottomView.reportLike(view, true);
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        CommentBottomView.reportLike(view, false);
    }
}
