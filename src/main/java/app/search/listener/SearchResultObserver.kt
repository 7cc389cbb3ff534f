/*
 * Switches the search screen between its tip and the result list as search data arrives, handing
 * non-empty results to the adapter.
 */
package app.search.listener

import android.view.View
import androidx.activity.ViewUpdateTask
import androidx.lifecycle.Observer
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.search.ui.SearchActivity

/**
 *搜索结果更新监听器
 *
 */
class SearchResultObserver(private val activity: SearchActivity) : Observer<List<SearchData>?> {
    override fun onChanged(t: List<SearchData>?) {
        // Null and an empty list are treated alike: the list hides and the tip shows.
        if (t == null || t.isEmpty()) {
            activity.binding.resultList.visibility = View.GONE
            activity.binding.searchTip.visibility = View.VISIBLE
        } else {
            activity.binding.resultList.visibility = View.VISIBLE
            activity.binding.searchTip.visibility = View.GONE
            // The adapter receives a fresh copy rather than the observed list.
            val listInfo: MutableList<SearchData> = ArrayList(t)
            activity.searchAdapter.submitList(listInfo, ViewUpdateTask(activity, 4))
        }
    }
}
