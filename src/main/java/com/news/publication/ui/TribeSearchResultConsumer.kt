/*
 * Applies a tribe search response to SelectTribeActivity. When bizCode is 10000, it clears
 * activity.tribes. If there are results, it fills the list and shows it scrolled to the top. If
 * there are none, it hides the list.
 */
package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import android.view.View
import com.fentedex.common.data.BaseResponse
import com.news.publication.adapter.TribeAdapter

class TribeSearchResultConsumer(
    private val activity: SelectTribeActivity,
    private val adapter: TribeAdapter
) : (BaseResponse<List<TribesBean>>) -> Unit {

    override fun invoke(data: BaseResponse<List<TribesBean>>) {
        // Any other bizCode leaves the current list and view visibility exactly as they were.
        if (data.bizCode == 10000) {


            activity.tribes.clear()
            val list = data.data
            if (list.isNullOrEmpty()) {
                activity.binding.recyclerView.visibility = View.GONE
                // The empty view appears only when a keyword was searched, so an empty keyword
                // shows neither the list nor the empty message.
                if (activity.keyword.isNullOrEmpty()) {
                    activity.binding.emptyView.visibility = View.GONE
                } else {
                    activity.binding.emptyView.visibility = View.VISIBLE
                }
            } else {
                activity.tribes.addAll(list)
                adapter.notifyDataSetChanged()
                // Scrolling to position 0 puts a fresh result set at its first item instead of the
                // old scroll offset.
                activity.binding.recyclerView.scrollToPosition(0)
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.emptyView.visibility = View.GONE

            }

        }
    }
}
