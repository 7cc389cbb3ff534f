/*
 * Applies a join change to every loaded tribe with the same id. It sets the joined flag, adjusts
 * the member count and redraws that row. Nothing happens when no page is loaded.
 */
package com.fentedex.news.search.fragment

import com.fentedex.news.search.data.SearchTribe

internal class TribeFollowChangeHandler(
    private val fragment: SearchTribeFragment
) : (SearchTribe) -> Unit {
    override fun invoke(tribe: SearchTribe) {
        fragment
            .viewModel
            .pagedList
            .value
            ?.forEachIndexed { index, item ->
                if (item.id == tribe.id) {
                    // Copy the new join state and adjust the member count to match
                    item.isJoined = tribe.isJoined ?: false
                    if (item.isJoined!!) {
                        // members must not be null on a matched tribe, or the !! throws. For
                        // example, a count of 10 becomes 11 on join.
                        item.members = item.members!! + 1
                    } else {
                        item.members = item.members!! - 1
                    }
                    fragment.adapter.notifyItemChanged(index, "follow")
                }
            }
    }

}
