/*
 * Turns a tap on a topic search result's follow button into a FollowManager request built from the
 * topic's fields. The result goes to FollowCallback for the same holder, and the tap is ignored
 * when there is no topic.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

class SearchTopicFollowClickListener(private val viewHolder: SearchTopicViewHolder) : FollowButton.FollowListener {
    override fun onFollowClick(view: FollowButton) {
        viewHolder.topic?.let {
            viewHolder.followButton.tag = it
            FollowManager.getInstance().requestFollow(FollowLabelData().apply {
                id = it.id
                name = it.name
                // A null isFollowed is sent as false.
                isFollowed = it.isFollowed ?: false
                followType = it.type
            }, SearchTopicViewHolder.FollowCallback(viewHolder))
        }
    }
}
