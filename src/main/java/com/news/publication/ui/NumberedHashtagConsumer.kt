/*
 * Numbers incoming label pairs, appends every pair to the activity's historyItems and refreshes
 * the adapter. Unlike HashtagListAddConsumer, it notifies even for an empty list.
 */
package com.news.publication.ui

import com.fentedex.common.data.FollowLabelData
import com.news.publication.adapter.HashtagDefaultAdapter

class NumberedHashtagConsumer(
    private val activity: SelectHashtagActivity,
    private val adapter: HashtagDefaultAdapter
) : (List<Pair<String, FollowLabelData>>) -> Unit {

    override fun invoke(items: List<Pair<String, FollowLabelData>>) {
        // Numbers the labels from 1 in list order
        var index = 0
        for ((_, followLabelData) in items) {
            // Pre-increment makes the first value 1, not 0; three items get 1, 2 and 3, written
            // into the label objects themselves.
            followLabelData.num = ++index
        }
        activity.historyItems.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
