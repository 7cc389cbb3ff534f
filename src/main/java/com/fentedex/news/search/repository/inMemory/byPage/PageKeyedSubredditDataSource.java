/*
 * Paging calls loadInitial for page 1, then calls loadAfter with each next key returned. Every
 * success clears retry, and every failure stores a Runnable that repeats the same call with the
 * same params and callback. Keys are service page numbers, and each page is one request of
 * requestedLoadSize items.
 */
package com.fentedex.news.search.repository.inMemory.byPage;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import app.paging.state.NetworkState;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function3;

/**
 * Pages one search section through the API, page numbers from 1. networkState follows every
 * load, initialLoad the first one; a failed load can be run again with retryAllFailed.
 */
public class PageKeyedSubredditDataSource<T> extends PageKeyedDataSource<Integer, T> {

    public final Function3<String, Integer, Integer, Observable<List<T>>> service;
    public final String query;
    public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    /** The load that failed last, or null. */
    public Runnable retry;

    public PageKeyedSubredditDataSource(Function3<String, Integer, Integer, Observable<List<T>>> service, String query) {
        this.service = service;
        this.query = query;
    }

    public void retryAllFailed() {
        // retry is taken and cleared before it runs, so a failure during the rerun can store its
        // own retry without it being wiped afterwards.
        Runnable previous = retry;
        retry = null;
        if (previous != null) {
            previous.run();
        }
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
        networkState.postValue(NetworkState.Companion.getRunningState());
        initialLoad.postValue(NetworkState.Companion.getRunningState());
        service.invoke(query, 1, params.requestedLoadSize).subscribe(list -> {
            retry = null;
            NetworkState state = list.isEmpty() ? NetworkState.Companion.getNoMoreDataState() : NetworkState.Companion.getSuccessState();
            initialLoad.postValue(state);
            networkState.postValue(state);
            // There is no previous key, since paging starts at page 1. The next key is 2 unless
            // the page came back empty, in which case null ends loading.
            callback.onResult(list, null, list.isEmpty() ? null : 2);
        }, error -> {
            // The lambda keeps the original params and callback, so a retry asks for the same
            // first page and delivers to the same callback.
            retry = () -> loadInitial(params, callback);
            NetworkState state = new NetworkState(com.fentedex.news.search.repository.reddit.repository.Status.FAILED, error.getMessage(), error);
            initialLoad.postValue(state);
            networkState.postValue(state);
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        networkState.postValue(NetworkState.Companion.getRunningState());
        service.invoke(query, params.key, params.requestedLoadSize).subscribe(list -> {
            retry = null;
            networkState.postValue(list.isEmpty() ? NetworkState.Companion.getNoMoreDataState() : NetworkState.Companion.getSuccessState());
            // Example: key 3 with items gives next key 4, while an empty page gives null, and
            // Paging then makes no further loadAfter call.
            callback.onResult(list, list.isEmpty() ? null : params.key + 1);
        }, error -> {
            retry = () -> loadAfter(params, callback);
            networkState.postValue(new NetworkState(com.fentedex.news.search.repository.reddit.repository.Status.FAILED, error.getMessage(), error));
        });
    }
}
