/*
 * On a failed follow request, restores a search topic row's follow button from the topic; success
 * is ignored.
 */
package com.fentedex.news.search.adapter

import com.fentedex.news.follow.FollowManager

class SearchTopicFollowListener(private val holder: SearchTopicsAdapter.ViewHolder): FollowManager.FollowCallback {
    override fun onResult(followed: Boolean) {
    }

    override fun onError() {
        with(holder) {
            if (followButton.tag == topic) {
                // Null topic shows unfollowed.
                followButton.isFollowed = topic?.isFollowed ?: false
            }
        }
    }

}
