/*
 * On a failed join request, restores a search tribe row's follow button from the tribe; state
 * changes are ignored.
 */
package com.fentedex.news.search.adapter

import com.fentedex.news.tribe.TribeManager

class SearchTribeFollowListener(private val holder: SearchTribeAdapter.ViewHolder) : TribeManager.OnTribeJoinChangeListener {
    override fun onFailure() {
        with(holder) {
            if (followButton.tag == tribe) {
                // Null tribe shows unjoined.
                followButton.isFollowed = tribe?.isJoined == true
            }
        }
    }

    override fun onJoinStateChanged(isJoined: Boolean) {
    }
}
