/*
 * Paging calls create() for the first source and again after each invalidation. Every new source
 * gets the same service and query and is posted to stateLiveData, so observers switch to the
 * latest source's states and retry.
 */
package com.fentedex.news.search.repository.inMemory.byPage;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import java.util.List;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function3;

/**
 * Makes the data source of one search section; stateLiveData holds the current one, so a refresh
 * (invalidate) and a retry reach it.
 */
public class SubRedditDataSourceFactory<T> extends DataSource.Factory<Integer, T> {

    public final Function3<String, Integer, Integer, Observable<List<T>>> service;
    public final String query;
    public final MutableLiveData<PageKeyedSubredditDataSource<T>> stateLiveData = new MutableLiveData<>();

    public SubRedditDataSourceFactory(Function3<String, Integer, Integer, Observable<List<T>>> service, String query) {
        this.service = service;
        this.query = query;
    }

    @NonNull
    @Override
    public DataSource<Integer, T> create() {
        PageKeyedSubredditDataSource<T> source = new PageKeyedSubredditDataSource<>(service, query);
        // postValue delivers on the main thread later, so observers see the new source only after
        // create() has already returned it.
        stateLiveData.postValue(source);
        return source;
    }
}
