/*
 * Paging calls loadInitial once, then calls loadAfter with getKey() of the last loaded item.
 * keep() writes each result's items into positions, so a key is an item's index across the whole
 * list, and the next page number is derived from it. The service is called with the query, a page
 * number starting at 1, and the load size.
 */
package com.fentedex.news.search.repository.inMemory.byItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.paging.state.NetworkState;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function3;

/**
 * Loads one search section through the API, each item keyed by its position in the results; the
 * page asked for after an item is found from that position and the load size. networkState
 * follows every load, initialLoad the first one.
 */
public class ItemKeyedSubredditDataSource<T> extends ItemKeyedDataSource<Integer, T> {

    public final Function3<String, Integer, Integer, Observable<List<T>>> service;
    public final String query;
    public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    /**
     * Keyed by object identity, not equals, so two equal items from different pages keep separate
     * positions, while the same object stored twice keeps the later one. Entries are never
     * removed, so the map grows with every loaded item for the source's life.
     */
    private final Map<T, Integer> positions = new IdentityHashMap<>();

    public ItemKeyedSubredditDataSource(Function3<String, Integer, Integer, Observable<List<T>>> service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<T> callback) {
        networkState.postValue(NetworkState.Companion.getRunningState());
        initialLoad.postValue(NetworkState.Companion.getRunningState());
        // The first request always asks for page 1 with Paging's initial size, and its items are
        // numbered from 0.
        service.invoke(query, 1, params.requestedLoadSize).subscribe(list -> {
            NetworkState state = list.isEmpty() ? NetworkState.Companion.getNoMoreDataState() : NetworkState.Companion.getSuccessState();
            keep(list, 0);
            initialLoad.postValue(state);
            networkState.postValue(state);
            callback.onResult(list);
        }, error -> {
            // On error the callback is not called, and the failure reaches only initialLoad and
            // networkState.
            NetworkState state = new NetworkState(com.fentedex.news.search.repository.reddit.repository.Status.FAILED, error.getMessage(), error);
            initialLoad.postValue(state);
            networkState.postValue(state);
        });
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<T> callback) {
        networkState.postValue(NetworkState.Companion.getRunningState());
        // Example: a last key of 19 with load size 20 gives next 20 and page 20 / 20 + 1 = 2, and
        // the new items get positions 20 to 39.
        int next = params.key + 1;
        service.invoke(query, next / params.requestedLoadSize + 1, params.requestedLoadSize).subscribe(list -> {
            keep(list, next);
            networkState.postValue(list.isEmpty() ? NetworkState.Companion.getNoMoreDataState() : NetworkState.Companion.getSuccessState());
            callback.onResult(list);
        }, error -> networkState.postValue(new NetworkState(com.fentedex.news.search.repository.reddit.repository.Status.FAILED, error.getMessage(), error)));
    }

    /**
     * No callback is ever made here, so nothing is loaded ahead of the first item.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<T> callback) {
    }

    @NonNull
    @Override
    public Integer getKey(@NonNull T item) {
        // An item's key is the position keep() recorded for it; Paging calls this on the last item
        // before loadAfter.
        return positions.get(item);
    }

    /**
     * Numbers the items first, first + 1 and so on in list order; an empty list records nothing.
     */
    private void keep(List<T> list, int first) {
        for (int i = 0; i < list.size(); i++) {
            positions.put(list.get(i), first + i);
        }
    }
}
