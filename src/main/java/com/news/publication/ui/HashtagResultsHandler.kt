/*
 * Rebuilds the activity's hashtag search list from a response, then refreshes the adapter. On
 * bizCode 10000 it puts the typed keyword first, takes the id from a server tag that matches it
 * exactly and drops that duplicate. Any other code only hides the list.
 */
package com.news.publication.ui

import android.view.View
import com.fentedex.common.data.BaseResponse
import com.news.publication.adapter.HashtagAdapter
import com.news.publication.data.SearchResult

class HashtagResultsHandler(private val activity: SelectHashtagActivity, private val adapter: HashtagAdapter) :
    Function1<BaseResponse<MutableList<SearchResult?>?>, Unit> {
    override fun invoke(response: BaseResponse<MutableList<SearchResult?>?>) {
        if (response.bizCode == 10000) {
            activity.searchResults.clear()
            val keyword = activity.keyword
            val arrayList = activity.searchResults
            // Server results are added only when a keyword is set; with no keyword the cleared
            // list stays empty and is hidden below.
            if (keyword != null && keyword.isNotEmpty()) {
                val data = SearchResult()
                data.tag = activity.keyword
                if (response.data != null) {
                    arrayList.addAll(response.data as Collection<SearchResult>)
                    val iterator: MutableIterator<SearchResult> = arrayList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Only the first exact match is removed; e.g. keyword "cat" with results
                        // [cats, cat] gives [cat (with the server id), cats].
                        if (next.tag == activity.keyword) {
                            data.id = next.id
                            iterator.remove()
                            break
                        }
                    }
                }
                arrayList.add(0, data)
            }
            if (arrayList.isEmpty()) {
                activity.binding.searchList.visibility = View.GONE
            } else {
                activity.binding.searchList.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
            activity.binding.searchList.scrollToPosition(0)
        } else {
            val defaultValue = SelectHashtagActivity.DEFAULT_VALUE
            activity.binding.searchList.visibility = View.GONE
        }
    }
}
