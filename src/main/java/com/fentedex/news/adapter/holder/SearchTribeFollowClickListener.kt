/*
 * Turns a tap on a tribe search result's follow button into a TribeManager join toggle, with the
 * outcome reported to the holder's FollowCallback. Nothing happens without a tribe.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.news.tribe.TribeManager
import com.fentedex.news.tribe.data.TribeInfo
import com.fentedex.news.widget.FollowButton

class SearchTribeFollowClickListener(private val viewHolder: SearchTribeViewHolder) : FollowButton.FollowListener {
    override fun onFollowClick(view: FollowButton) {
        viewHolder.tribe?.let {
            viewHolder.followButton.tag = it
            // The TribeInfo gets 0L as its second argument, and a null join flag is treated as not
            // joined.
            val tribeInfo = TribeInfo(it.id, 0L).apply {
                isJoined = it.isJoined ?: false
                name = it.name
            }
            TribeManager.toggleJoin(
                tribeInfo,
                SearchTribeViewHolder.FollowCallback(
                    viewHolder
                )
            )
        }
    }
}
