/*
 * A two-argument callback that appends the loaded recent-search pairs to
 * SelectUserActivity.defaultUsers and redraws the adapter over that list; the error argument is
 * never read.
 */
package com.news.publication.ui

import com.news.publication.adapter.UserDefaultAdapter
import com.news.publication.data.UserSearch

class RecentSearchLoadedCallback(
    private val activity: SelectUserActivity,
    private val adapter: UserDefaultAdapter
) : (Any?, Any?) -> Unit {

    override fun invoke(result: Any?, error: Any?) {
        // The stored history arrives as one list; after an error it is null and nothing changes.
        // An empty list skips the refresh, and entries are appended, never replacing others.
        val items = result as List<Pair<String, UserSearch>>?
        if (!items.isNullOrEmpty()) {
            activity.defaultUsers.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }
}
