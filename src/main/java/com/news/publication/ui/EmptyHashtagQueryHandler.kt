package com.news.publication.ui

import android.view.View

/**
 * When the hashtag query text becomes empty, clears the activity's searchResults and hides the
 * search result view; non-empty text changes nothing.
 */
class EmptyHashtagQueryHandler(private val activity: SelectHashtagActivity) : (String) -> Unit {

    override fun invoke(text: String) {
        if (text.isEmpty()) {
            activity.searchResults.clear()
            activity.binding.searchResultView.visibility = View.GONE
        }
    }
}
