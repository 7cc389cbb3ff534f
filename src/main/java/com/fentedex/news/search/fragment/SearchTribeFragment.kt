/*
 * Shows tribe search results in a paged list and keeps each row's joined state and member count in
 * step with tribes the view model emits. The adapter's retry and click handlers and the join
 * change handler all hold this fragment, and they reach its view model and adapter.
 */
package com.fentedex.news.search.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.fentedex.news.unsafeLazy
import com.fentedex.news.search.adapter.SearchTribeAdapter
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.viewmodel.BaseSearchViewModel
import com.fentedex.news.search.viewmodel.SearchTribeViewModel

class SearchTribeFragment : BaseSearchFragment<SearchTribe>() {
    companion object {
        /** A tab of results for query, which BaseSearchFragment reads as QUERY_STRING. */
        fun newInstance(query: String) = SearchTribeFragment().apply {
            arguments = android.os.Bundle().apply { putString("QUERY_STRING", query) }
        }

        const val INITIAL_INDEX = 0
    }

    /**
     * The view model is scoped to the activity. The factory runs with this fragment's query only
     * if the activity has no SearchTribeViewModel yet; otherwise the existing view model and its
     * query are reused.
     */
    internal val viewModel: SearchTribeViewModel by activityViewModels {
        SearchTribeViewModel.Factory(queryString)
    }

    internal val adapter: SearchTribeAdapter by unsafeLazy {
        SearchTribeAdapter(
            retry = SearchTribeRetryAction(this),
            clickListener = SearchTribeClickHandler(this)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tribeFollowChangeHandler = TribeFollowChangeHandler(this)

        val followObserver = TribeFollowObserver(tribeFollowChangeHandler)

        // The observer is bound to the view lifecycle, so changes arrive only while the view is
        // started, and the observer is removed when the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner, followObserver)
    }

    override fun createAdapter(): AbstractLoadingAdapter<SearchTribe> = adapter

    override fun getViewModel(): BaseSearchViewModel<SearchTribe> = viewModel

}
