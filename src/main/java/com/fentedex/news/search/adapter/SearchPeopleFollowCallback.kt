package com.fentedex.news.search.adapter

import com.fentedex.news.follow.FollowManager

class SearchPeopleFollowCallback(private val holder: SearchPeopleAdapter.ViewHolder) : FollowManager.FollowCallback {
    override fun onResult(isSuccess: Boolean) {
    }

    override fun onError() {
        // Restore the button to the bound item's state if it still shows the same item
        if (holder.followButton.tag == holder.people) {
            holder.followButton.isFollowed = holder.people?.isFollowed ?: false
        }
    }
}
