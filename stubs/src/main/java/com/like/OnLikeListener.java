// Stand-in for LikeButton (com.github.jd-alexander:LikeButton, not served): told when the user
// likes or unlikes.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
