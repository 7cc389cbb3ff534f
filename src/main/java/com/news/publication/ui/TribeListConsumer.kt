/*
 * Appends a batch of tribe pairs to the activity's history list and refreshes the adapter.
 * Repeated calls add to the list and never replace it.
 */
package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import com.news.publication.adapter.TribeDefaultAdapter

class TribeListConsumer(
    private val activity: SelectTribeActivity,
    private val adapter: TribeDefaultAdapter
) : Function1<List<Pair<String, TribesBean>>, Unit> {
    override fun invoke(p1: List<Pair<String, TribesBean>>) {
        activity.historyItems.addAll(p1)
        adapter.notifyDataSetChanged()
    }
}
