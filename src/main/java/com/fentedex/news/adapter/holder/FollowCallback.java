/*
 * Receives the result of a follow request and stores it on the article's publisher; an error
 * leaves the stored follow state as it was.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;

public final class FollowCallback implements FollowManager.FollowCallback {

    public final ListArticle data;

    public FollowCallback(ListArticle data) {
        this.data = data;
    }

    @Override
    public final void onResult(boolean followed) {
        // Needs a non-null publisher, which onFollowClick checks before creating this callback.
        data.publisher.isFollow = followed;
    }

    @Override
    public final void onError() {

    }
}
