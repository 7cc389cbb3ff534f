/*
 * On an error, empties the activity's search results and hides binding.searchList; the throwable
 * itself is ignored.
 */
package com.news.publication.ui

import android.view.View

class ClearResultsHandler(private val activity: SelectHashtagActivity) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        activity.searchResults.clear()
        activity.binding.searchList.visibility = View.GONE
    }
}
