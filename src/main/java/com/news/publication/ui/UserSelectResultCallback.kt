/*
 * Handles taps on items that are Pair<String, UserSearch>. It returns the pair's second element as
 * a Parcelable under RESULT with RESULT_OK and records it in search history. It then finishes the
 * activity, reusing the intent that started it.
 */
package com.news.publication.ui

import android.app.Activity
import android.os.Parcelable
import com.news.publication.adapter.BaseSimpleAdapter
import com.news.publication.data.UserSearch

class UserSelectResultCallback(private val activity: SelectUserActivity) : BaseSimpleAdapter.OnItemClickListener<Any?> {

    override fun onItemClick(t: Any?) {
        t as Pair<String, UserSearch>
        val intent = activity.intent
        intent.putExtra("RESULT", t.second as Parcelable)

        activity.setResult(Activity.RESULT_OK, intent)
        SelectUserActivity.saveSearchHistory(t.second)
        activity.finish()
    }
}
