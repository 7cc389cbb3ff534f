/*
 * Builds a paged search list for one id. A data source factory wraps the request function that the
 * subclass returns from createService, and LivePagedListBuilder turns it into a PagedList. The
 * list is exposed together with its load states and its refresh and retry hooks as a Listing.
 * Subclasses post single-row updates on liveData and add their subscriptions to disposables.
 */
package com.fentedex.news.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.repository.inMemory.byPage.SubRedditDataSourceFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.paging.state.Listing

abstract class BaseSearchViewModel<T>(id:String) :ViewModel(){
    val disposables = CompositeDisposable()

    /**
     * Subclasses post one rebuilt item here whenever an outside event changes a row's state.
     */
    val liveData = MutableLiveData<T>()

    val pagingResult : Listing<T>

    init {
        val dataSourceFactory = SubRedditDataSourceFactory(createService(), id)
        // Pages of 10 items, with the first load also hinted at 10; the next page is requested
        // when 3 items remain, and there are no placeholders.
        val pagedList = LivePagedListBuilder(dataSourceFactory,
            PagedList.Config.Builder().setPageSize(10)
                .setPrefetchDistance(3)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10).build()
        ).build()
        // switchMap follows whatever data source stateLiveData currently holds, so after an
        // invalidate the states come from the new source.
        val refreshState = Transformations.switchMap(dataSourceFactory.stateLiveData) { it.initialLoad }
        val networkState = Transformations.switchMap(dataSourceFactory.stateLiveData) { it.networkState }

        pagingResult = Listing(
            pagedList = pagedList,
            networkState = networkState,
            refreshState = refreshState,
            refresh = { dataSourceFactory.stateLiveData.value?.invalidate() },
            retry = { dataSourceFactory.stateLiveData.value?.retryAllFailed() }
        )
    }

    /**
     * This must stay below init: property initializers run in declaration order, and pagingResult
     * is assigned only in init.
     */
    val pagedList = pagingResult.pagedList

    val networkState = pagingResult.networkState

    final override fun onCleared() {
        super.onCleared()
       RxEventBus.unsubscribe(disposables)
    }

    /**
     * This is called from the base init before the subclass's own initializers run, so the
     * function it returns must not depend on subclass fields.
     */
    abstract fun createService(): (id:String, page:Int, pageSize:Int)
    -> Observable<List<T>>
}
