/*
 * Adapts a join-change callback to a LiveData Observer by passing each emitted tribe straight to
 * the handler.
 */
package com.fentedex.news.search.fragment

import androidx.lifecycle.Observer
import com.fentedex.news.search.data.SearchTribe

internal class TribeFollowObserver(
    private val handler: (SearchTribe) -> Unit
) : Observer<SearchTribe> {
    override fun onChanged(t: SearchTribe) {
        handler(t)
    }

}
