/*
 * Applies a follow change to every loaded topic with the same id. It sets the follow flag, adjusts
 * the follower count and redraws that row. Nothing happens when no page is loaded.
 */
package com.fentedex.news.search.fragment

import com.fentedex.news.search.data.SearchTopic

internal class TopicFollowChangeHandler(
    private val fragment: SearchTopicsFragment
): (SearchTopic) -> Unit {
    override fun invoke(topic: SearchTopic) {
        fragment
            .viewModel
            .pagedList
            .value
            ?.forEachIndexed { index, item ->
                if (item.id == topic.id) {
                    // Copy the new follow state and adjust the follower count to match
                    item.isFollowed = topic.isFollowed ?: false
                    // A null incoming state counts as unfollowed. For example, a follower count of
                    // 5 becomes 4.
                    if (item.isFollowed!!) {
                        item.follower = item.follower + 1
                    } else {
                        item.follower = item.follower - 1
                    }
                    // The follow payload reaches the adapter's bind call, so the row can be
                    // rebound partially.
                    fragment.adapter.notifyItemChanged(index, "follow")
                }
            }
    }

}
