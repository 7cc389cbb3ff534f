/*
 * Feeds each new PagedList into the adapter after casting the adapter to PagedListAdapter.
 * ViewUpdateTask(fragment, 3) is passed as the commit callback, which PagedListAdapter runs once
 * the list is applied.
 */
package subtitle

import androidx.activity.ViewUpdateTask
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.fentedex.news.search.fragment.BaseSearchFragment
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter

class SearchListObserver(
    private val adapter: AbstractLoadingAdapter<*>,
    private val fragment: BaseSearchFragment<*>
) :
    Observer<PagedList<*>> {
    override fun onChanged(list: PagedList<*>) {
        @Suppress("UNCHECKED_CAST")
        (adapter as PagedListAdapter<Any, *>).submitList(list as PagedList<Any>, ViewUpdateTask(fragment, 3))
    }
}
