/*
 * Turns a tap on a person search result's follow button into a FollowManager request built from
 * that person's id, name, type and follow state. The result goes to FollowStateCallback for the
 * same holder. A holder without a person ignores the tap.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

class SearchPeopleFollowClickListener(private val viewHolder: SearchPeopleViewHolder) : FollowButton.FollowListener {
    override fun onFollowClick(view: FollowButton) {
        viewHolder.person?.let {
            viewHolder.followButton.tag = it
            FollowManager.getInstance().requestFollow(FollowLabelData().apply {
                id = it.id
                name = it.name
                // A null follow flag is sent as not followed.
                isFollowed = it.isFollowed ?: false
                followType = it.type
            }, SearchPeopleViewHolder.FollowStateCallback(viewHolder))
        }
    }
}
