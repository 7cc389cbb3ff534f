/*
 * Adapts a follow-change callback to a LiveData Observer by passing each emitted topic straight to
 * the handler.
 */
package com.fentedex.news.search.fragment

import androidx.lifecycle.Observer
import com.fentedex.news.search.data.SearchTopic

internal class TopicFollowObserver(
    private val handler: (SearchTopic) -> Unit
): Observer<SearchTopic> {
    override fun onChanged(t: SearchTopic) {
        handler(t)
    }

}
