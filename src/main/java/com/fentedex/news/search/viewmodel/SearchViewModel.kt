/*
 * Drives the search screen's single list. publishResults merges an optional preset hot-word
 * header, a recent-searches title, the recent history items and the result items, and posts the
 * merged list on searchResults. Typed text is pushed into querySubject, debounced for one second
 * and switch-mapped, so only the newest query's response reaches ResultHandler. History events
 * reload the recent items. While suspended is true, nothing is posted until
 * resetResultsForBlankQuery clears the flag.
 */
package com.fentedex.news.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.history.SearchHistoryEvent
import app.history.SearchHistoryUtils
import c3.LoadErrorHandler
import c3.ResultHandler
import c3.SwitchMapper
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.data.RecentSearchPeople
import com.fentedex.news.search.data.RecentSearchTitle
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.search.net.SearchApiService
import app.dorrinor.HotSearchUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import config.ConfigManager
import java.util.concurrent.TimeUnit

class SearchViewModel: ViewModel(){
    val disposables = CompositeDisposable()

    /**
     * Callers push each query text here with onNext; a new value within 1000 ms restarts the
     * debounce.
     */
    val querySubject = io.reactivex.subjects.PublishSubject.create<String>()

    val recentTitle = RecentSearchTitle()

    val recentItems = ArrayList<SearchData>()

    val resultItems = ArrayList<SearchData>()

    val searchResults = MutableLiveData<List<SearchData>>()

    var autoComplete : SearchAutoComplete? = null

    var keyword: String? = null

    /**
     * While true, publishResults still builds the list but does not post it;
     * resetResultsForBlankQuery sets it back to false and republishes.
     */
    var suspended: Boolean = false

    var searchIndex = 6L

    init {
        disposables.add(RxEventBus.instance()
                .observeEvents(SearchHistoryEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({loadRecentSearches()}, ErrorHandler))

        // Queries are debounced and only the latest one is searched
        disposables.add(
           androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(querySubject.debounce(1000, TimeUnit.MILLISECONDS)
                   .switchMap(SwitchMapper(this)))
                   .subscribe(ResultHandler(this), LoadErrorHandler)
        )

        // Replaces the default of 6 with the configured "search_for_index" value, so 6 holds only
        // during construction.
        searchIndex = ConfigManager.getInstance().getLong("search_for_index")
    }

    fun loadRecentSearches() {
        // Rebuilds the list from scratch, so a repeated call never duplicates entries.
        recentItems.clear()
        // All people history collapses into one RecentSearchPeople row placed first, and each text
        // entry follows as its own row; 2 people and 3 texts give 4 items.
        SearchHistoryUtils.getPeopleHistory().let {
            if(it.isNotEmpty()) {
                val recentSearchPeople = RecentSearchPeople().apply {
                    peoples = it
                }
                recentItems.add(recentSearchPeople)
            }
        }
        SearchHistoryUtils.getTextHistory().let {
            if (it.isNotEmpty()) {
                recentItems.addAll(it)
            }
        }
        publishResults()
    }

    /**
     * Order is header, title, recent, results; the title appears only when recent items exist.
     * With no header, 4 recent and 5 results, 10 items are posted; with no recent items and 5
     * results, just 5.
     */
    fun publishResults() {
        val history = ArrayList<SearchData>()
        autoComplete?.let {
            history.add(it)
        }

        if (recentItems.isNotEmpty()) {
            history.add(recentTitle)
        }

        history.addAll(recentItems)
        history.addAll(resultItems)
        if (suspended) return
        // postValue hands the list to observers on the main thread, so this may run from any
        // thread; only the latest value posted before delivery is seen.
        searchResults.postValue(history)
    }

    /** The words the screen was opened with: the hot word shown as a hint and the one before it. */
    var presetText: String? = null
    var presetText2: String? = null

    fun setSearchText(searchText: String?, searchText2: String?) {
        presetText = searchText
        presetText2 = searchText2
    }

    /** Builds the first page: the preset hot words on top (when both are given), then recent searches. */
    fun buildQueryPage() {
        // The header needs both words non-empty; a single preset word gives no header.
        autoComplete = if (!presetText.isNullOrEmpty() && !presetText2.isNullOrEmpty()) {
            SearchAutoComplete(name = presetText, name2 = presetText2, type = SearchAutoComplete.SEARCH_HOME_HOT)
        } else {
            null
        }
        loadRecentSearches()
    }

    /** Loads the hot search words below the recent searches. */
    fun querySearchPopular() {
        // HotSearchUpdater receives this ViewModel and is invoked with the response of searchHot.
        val updater = HotSearchUpdater(this)
        disposables.add(androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.createService(SearchApiService::class.java).searchHot())
            .subscribe({ updater.invoke(it) }, ErrorHandler))
    }

    /** Drops the preset hot words. */
    fun resetPresetSearch() {
        presetText = null
        presetText2 = null
        autoComplete = null
        publishResults()
    }

    /** An emptied query field shows the recent and hot searches again in place of the suggestions. */
    fun resetResultsForBlankQuery() {
        suspended = false
        publishResults()
    }

    /**
     * Hands every subscription added here, including the bus, query and hot-search subscriptions,
     * to RxEventBus.unsubscribe.
     */
    override fun onCleared() {
        super.onCleared()
        RxEventBus.unsubscribe(disposables)
    }

    private object ErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
        }
    }
}
