/*
 * Supplies people search results to the shared paged list and keeps follow states current. The
 * request object fetches one page by id and page number and unwraps the response's data list. A
 * bus subscription turns each follow event into a minimal SearchPeople row on liveData.
 */
package com.fentedex.news.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.data.SearchPeople
import com.fentedex.news.search.net.SearchApiService
import app.model.event.FollowLabelEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchPeopleViewModel(id:String): BaseSearchViewModel<SearchPeople>(id) {
    init {
        // Each FollowLabelEvent becomes a SearchPeople that holds only the label id and the
        // checked flag; observers of liveData can match it by id and update the follow state of
        // one row.
        disposables.add(RxEventBus.instance().observeEvents(FollowLabelEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                val id = it.labelData.id
                val followed = it.checked
                liveData.postValue(SearchPeople(id, isFollowed = followed))
            }, {
            }))
    }

    override fun createService(): (id:String, page:Int, pageSize:Int) -> Observable<List<SearchPeople>> {
        return PeopleListRequest
    }


    /**
     * Carries the search id into the constructor; the unchecked cast means it must only be asked
     * for SearchPeopleViewModel.
     */
    class Factory(val id:String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchPeopleViewModel(id) as T
        }
    }

    private object PeopleListRequest : (String, Int, Int) -> Observable<List<SearchPeople>> {
        /**
         * The page number goes straight to the people endpoint, and the envelope is unwrapped to
         * its data list after ResponseCodeCheck is composed in.
         */
        override fun invoke(id: String, page: Int, pageSize: Int): Observable<List<SearchPeople>> {
            return ApiClient.create(SearchApiService::class.java)
                .people(id, page)
                .compose(androidx.recyclerview.widget.ResponseCodeCheck())
                .map { it.data }

        }
    }
}
