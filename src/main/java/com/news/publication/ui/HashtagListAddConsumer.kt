/*
 * Appends a non-empty list of heading-and-label pairs to the activity's historyItems and then
 * refreshes the adapter. An empty list triggers neither the append nor a redraw.
 */
package com.news.publication.ui

import com.fentedex.common.data.FollowLabelData
import com.news.publication.adapter.HashtagDefaultAdapter

class HashtagListAddConsumer(
    private val activity: SelectHashtagActivity,
    private val adapter: HashtagDefaultAdapter
) : (List<Pair<String, FollowLabelData>>) -> Unit {

    override fun invoke(results: List<Pair<String, FollowLabelData>>) {
        if (results.isNotEmpty()) {
            activity.historyItems.addAll(results)
            adapter.notifyDataSetChanged()
        }
    }
}
