package com.news.publication.ui

import android.view.View
import com.news.publication.adapter.UserDefaultAdapter
import com.news.publication.data.UserSearch

class UserListAppender(private val activity: SelectUserActivity, private val adapter: UserDefaultAdapter) : Function1<List<Pair<String, UserSearch>>, Unit> {
    override fun invoke(it: List<Pair<String, UserSearch>>) {
        // Appends and never clears. binding.noMatchedResult is shown only when the list is still
        // empty after appending.
        activity.defaultUsers.addAll(it)
        if (activity.defaultUsers.isEmpty()) {
            activity.binding.noMatchedResult.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }
}
