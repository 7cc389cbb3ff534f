/*
 * Turns a follow-button click on a search result row into a follow toggle. The row's person is
 * copied into a label object, which goes to the follow manager together with a callback bound to
 * the same row holder.
 */
package app.search

import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.adapter.SearchPeopleAdapter
import com.fentedex.news.search.adapter.SearchPeopleFollowCallback
import com.fentedex.news.widget.FollowButton

/**
 * Follows or unfollows the person of a search row. A failure puts the button back to the row's
 * state; a success reaches the row through the follow event.
 */
class SearchPeopleFollowListener(private val holder: SearchPeopleAdapter.ViewHolder) : FollowButton.FollowListener {
    override fun onFollowClick(followButton: FollowButton) {
        // A row that has no person bound yet ignores the click.
        val people = holder.people ?: return
        val data = FollowLabelData().apply {
            id = people.getId()
            name = people.name
            logo = people.logo
            followType = people.type
            // A null follow flag is sent as not followed.
            isFollowed = people.isFollowed ?: false
        }
        FollowManager.getInstance().toggleFollow(data, SearchPeopleFollowCallback(holder))
    }
}
