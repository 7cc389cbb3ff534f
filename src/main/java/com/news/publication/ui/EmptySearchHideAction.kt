package com.news.publication.ui

import android.text.TextUtils
import android.view.View

/**
 * Hides both the tribe result list and the empty view when the text is null or empty; any other
 * text leaves visibility unchanged.
 */
class EmptySearchHideAction(private val activity: SelectTribeActivity) : (String?) -> Unit {

    override fun invoke(text: String?) {
        if (TextUtils.isEmpty(text)) {
            activity.binding.recyclerView.visibility = View.GONE
            activity.binding.emptyView.visibility = View.GONE
        }
    }
}
