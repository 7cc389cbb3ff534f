/*
 * Feeds topic search results into the paged list from BaseSearchViewModel and mirrors follow
 * changes from elsewhere in the app. TopicListRequest loads a page of topics for the id.
 * FollowLabelEvent subscriptions push a SearchTopic carrying the new follow flag through liveData.
 */
package com.fentedex.news.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.search.net.SearchApiService
import app.model.event.FollowLabelEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchTopicsViewModel(id:String): BaseSearchViewModel<SearchTopic>(id) {
    init {
        // Follow toggles arrive from the event bus and are observed on the main thread; each
        // becomes a SearchTopic holding only id and isFollowed, posted to liveData.
        disposables.add(
            RxEventBus.instance().observeEvents(FollowLabelEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                val id = it.labelData.id
                val followed = it.checked
                liveData.postValue(SearchTopic(id, isFollowed = followed))
            }, {
            })
        )
    }

    override fun createService(): (id:String, page:Int, pageSize:Int) -> Observable<List<SearchTopic>> {
        return TopicListRequest
    }


    private object TopicListRequest : (String, Int, Int) -> Observable<List<SearchTopic>> {
        /**
         * Each call builds a SearchApiService client, asks topics for this id and page, passes the
         * stream through ResponseCodeCheck, then keeps only the data list.
         */
        override fun invoke(id: String, page: Int, pageSize: Int): Observable<List<SearchTopic>> {
           return  ApiClient.create(SearchApiService::class.java)
                .topics(id, page)
                .compose(androidx.recyclerview.widget.ResponseCodeCheck())
                .map { it.data }
        }
    }

    /**
     * Needed because the ViewModel takes an id argument; the cast is unchecked and assumes the
     * requested class is SearchTopicsViewModel.
     */
    class Factory(val id:String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchTopicsViewModel(id) as T
        }
    }
}
