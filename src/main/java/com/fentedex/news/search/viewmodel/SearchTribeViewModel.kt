/*
 * Loads tribe search results page by page through BaseSearchViewModel and reflects join changes.
 * TribeListRequest fetches one page of tribes for the id. TribeInfoEvent notifications become
 * SearchTribe rows with the new joined state, posted on liveData for the list to patch.
 */
package com.fentedex.news.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.search.net.SearchApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.tribe.ui.TribeInfoEvent

class SearchTribeViewModel(id:String): BaseSearchViewModel<SearchTribe>(id) {
    init {
        // Unlike the people and topic screens, this listens for TribeInfoEvent and copies the
        // tribe's id and isJoined into a SearchTribe, so only the join flag is carried.
        disposables.add(RxEventBus.instance().observeEvents(TribeInfoEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                val id = it.tribeInfo.id
                val followed = it.tribeInfo.isJoined
                liveData.postValue(SearchTribe(id, isJoined = followed))
            }, {
            }))

    }

    override fun createService(): (id:String,page:Int,pageSize:Int) -> Observable<List<SearchTribe>> {
        return TribeListRequest
    }


    private object TribeListRequest : (String, Int, Int) -> Observable<List<SearchTribe>> {
        override fun invoke(id: String,page: Int, pageSize : Int): Observable<List<SearchTribe>> {
           // Requests the given page of tribes for the id, applies ResponseCodeCheck, and maps the
           // response to its data list.
           return ApiClient.create(SearchApiService::class.java)
                .tribes(id,page)
                .compose(androidx.recyclerview.widget.ResponseCodeCheck())
                .map { it.data }
        }
    }

    /**
     * Constructs the ViewModel with the search id; the cast to T is unchecked and only holds for
     * SearchTribeViewModel.
     */
    class Factory(val id:String) : ViewModelProvider.Factory {
        override fun<T : ViewModel> create(modelClass: Class<T> ) : T {
            return SearchTribeViewModel(id) as T
        }
    }


}
