/*
 * Handles a tap on a UserSearch item. It saves the item to search history, returns it under RESULT
 * with RESULT_OK, and finishes SelectUserActivity. A non-UserSearch item makes the cast throw.
 */
package com.news.publication.ui

import android.app.Activity
import com.news.publication.adapter.BaseSimpleAdapter
import com.news.publication.data.UserSearch

class UserSearchResultCallback(
    private val activity: SelectUserActivity
) : BaseSimpleAdapter.OnItemClickListener<Any?> {

    override fun onItemClick(t: Any?) {
        t as UserSearch
        SelectUserActivity.saveSearchHistory(t)
        val intent = activity.intent
        intent.putExtra("RESULT", t)

        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
