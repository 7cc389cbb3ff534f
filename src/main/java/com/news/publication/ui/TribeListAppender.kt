/*
 * Appends mapped recent tribes to the activity's history list and notifies the adapter; an empty
 * list changes nothing and skips the refresh.
 */
package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import com.news.publication.adapter.TribeDefaultAdapter

class TribeListAppender(private val activity: SelectTribeActivity, private val adapter: TribeDefaultAdapter) :
    Function1<List<Pair<String, TribesBean>>, Unit> {
    override fun invoke(items: List<Pair<String, TribesBean>>) {
        if (items.isNotEmpty()) {
            activity.historyItems.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }
}
