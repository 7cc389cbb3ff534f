/*
 * Turns a join-button click on a search result row into a join toggle. The row's tribe is copied
 * into a tribe info and handed to the tribe manager together with a listener built from the same
 * holder.
 */
package app.search

import com.fentedex.news.search.adapter.SearchTribeAdapter
import com.fentedex.news.tribe.TribeManager
import com.fentedex.news.tribe.data.TribeInfo
import com.fentedex.news.widget.FollowButton

/**
 * Joins or leaves the tribe of a search row. A failure puts the button back to the row's state; a
 * success reaches the row through the tribe event.
 */
class SearchTribeFollowListener(private val holder: SearchTribeAdapter.ViewHolder) : FollowButton.FollowListener {
    override fun onFollowClick(followButton: FollowButton) {
        // Clicks on a row with no tribe bound are ignored.
        val tribe = holder.tribe ?: return
        followButton.tag = tribe
        val info = TribeInfo(tribe.getId(), 0).apply {
            name = tribe.name
            logo = tribe.logo
            // Only an explicit true counts as joined, so null becomes false.
            isJoined = tribe.isJoined == true
        }
        TribeManager.toggleJoin(info, com.fentedex.news.search.adapter.SearchTribeFollowListener(holder))
    }
}
