/*
 * Shows people search results for one query and keeps follow state in the list in step with follow
 * changes published by the view model. The view model lives in the activity's store and is built
 * from queryString, so it is created only after onCreate has read the arguments. Fragments of this
 * class in one activity get the same instance.
 */
package com.fentedex.news.search.fragment

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.fentedex.news.JsonUtil
import com.fentedex.news.search.adapter.SearchPeopleAdapter
import com.fentedex.news.search.data.SearchPeople
import com.fentedex.news.search.viewmodel.BaseSearchViewModel
import com.fentedex.news.search.viewmodel.SearchPeopleViewModel

class SearchPeopleFragment: BaseSearchFragment<SearchPeople>() {
    internal val viewModel = createViewModelLazy(
        SearchPeopleViewModel::class,
        { requireActivity().viewModelStore },
        { SearchPeopleViewModel.Factory(queryString) }
    )

    /**
     * Lazy so createAdapter returns the same adapter each time the base class binds a new view.
     */
    private val adapter = JsonUtil.createLazy {
        SearchPeopleAdapter(SearchPeopleRetryAction(this), SearchPeopleClickHandler(this))
    }

    /**
     * The last follow change already applied to the list, so a redelivery to a new view is skipped.
     */
    private var lastAppliedChange: Any? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.value.liveData.observe(viewLifecycleOwner, Observer { changed ->
            if (changed === lastAppliedChange) return@Observer
            // Each matching row shifts its count by one on every apply, so applying the same
            // change twice would count it twice; the identity check above prevents that when
            // LiveData redelivers its latest value to a new view.
            lastAppliedChange = changed
            var index = INITIAL_VALUE
            viewModel.value.pagedList.value?.forEach { people ->
                if (people.id == changed.id ) {
                    people.isFollowed = changed.isFollowed ?: false
                    people.isFollowed!!.let {
                        if (it) {
                            // Example: a row with 10 followers becomes 11 when the change says
                            // followed and 9 otherwise; a null isFollowed counts as not followed.
                            people.follower = people.follower.toInt() + 1
                        }else{
                            people.follower = people.follower.toInt() - 1
                        }
                    }
                    // index tracks the row position because forEach gives none; "follow" is passed
                    // as the change payload for that row.
                    adapter.value.notifyItemChanged(index, "follow")
                }
                index++
            }
        })
    }

    override fun createAdapter() = adapter.value

    override fun getViewModel(): BaseSearchViewModel<SearchPeople> {
        return viewModel.value
    }

    companion object{
        /** A tab of results for query, which BaseSearchFragment reads as QUERY_STRING. */
        fun newInstance(query: String) = SearchPeopleFragment().apply {
            arguments = android.os.Bundle().apply { putString("QUERY_STRING", query) }
        }

        const val INITIAL_VALUE: Int = 0
    }
}
