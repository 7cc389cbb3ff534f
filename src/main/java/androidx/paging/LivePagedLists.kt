/*
 * Kotlin helpers for paging 2: Config builds a PagedList.Config from four values in one call, and
 * toLiveData wraps a DataSource.Factory in a LivePagedListBuilder so lists observe their pages as
 * LiveData.
 */
package androidx.paging

import androidx.lifecycle.LiveData

// paging-runtime-ktx for paging 2.x is not served: its two helpers that the search lists use.

fun Config(
    pageSize: Int,
    prefetchDistance: Int,
    enablePlaceholders: Boolean,
    initialLoadSizeHint: Int
): PagedList.Config = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setPrefetchDistance(prefetchDistance)
    .setEnablePlaceholders(enablePlaceholders)
    .setInitialLoadSizeHint(initialLoadSizeHint)
    .build()

/**
 * Each call builds a new LiveData; after its data source is invalidated the factory is asked for a
 * fresh one, so create must return a new DataSource each time.
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()
