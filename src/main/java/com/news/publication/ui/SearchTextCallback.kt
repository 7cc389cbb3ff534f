/*
 * Hides SelectUserActivity's search list and no-match line when the query text is empty.
 */
package com.news.publication.ui

import android.text.TextUtils
import android.view.View

class SearchTextCallback(private val activity: SelectUserActivity) : (Any?) -> Unit {

    override fun invoke(text: Any?) {
        // An empty query hides the results and the "no match" line at once, before the debounce;
        // other text leaves both to the search response.
        if (TextUtils.isEmpty(text as String?)) {
            activity.binding.searchList.visibility = View.GONE
            activity.binding.noMatchedResult.visibility = View.GONE
        }
    }
}
