/*
 * Shows topic search results in a paged list and keeps each row's follow state in step with topics
 * the view model emits. The adapter's retry and click handlers and the follow change handler all
 * hold this fragment, and they reach back into its view model and adapter. BaseSearchFragment
 * receives the adapter and the view model through the two overrides.
 */
package com.fentedex.news.search.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.fentedex.news.unsafeLazy
import com.fentedex.news.search.adapter.SearchTopicsAdapter
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.viewmodel.BaseSearchViewModel
import com.fentedex.news.search.viewmodel.SearchTopicsViewModel

class SearchTopicsFragment: BaseSearchFragment<SearchTopic>() {
    companion object {
        /** A tab of results for query, which BaseSearchFragment reads as QUERY_STRING. */
        fun newInstance(query: String) = SearchTopicsFragment().apply {
            arguments = android.os.Bundle().apply { putString("QUERY_STRING", query) }
        }

        const val INITIAL_INDEX = 0
    }
    /**
     * The view model is scoped to the activity. The factory, and the query it captures, is used
     * only when the activity has no SearchTopicsViewModel yet; otherwise the existing view model
     * is reused with its original query.
     */
    internal val viewModel: SearchTopicsViewModel by activityViewModels {
        SearchTopicsViewModel.Factory(queryString)
    }

    internal val adapter: SearchTopicsAdapter by unsafeLazy {
        SearchTopicsAdapter(
            retry = SearchTopicRetryAction(this),
            clickListener = SearchTopicClickHandler(this)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val topicFollowChangeHandler = TopicFollowChangeHandler(this)

        val followObserver = TopicFollowObserver(topicFollowChangeHandler)

        // Topics emitted on liveData are applied to the loaded page while the view is shown.
        viewModel.liveData.observe(viewLifecycleOwner, followObserver)
    }

    override fun createAdapter(): AbstractLoadingAdapter<SearchTopic> = adapter

    override fun getViewModel(): BaseSearchViewModel<SearchTopic> = viewModel

}
