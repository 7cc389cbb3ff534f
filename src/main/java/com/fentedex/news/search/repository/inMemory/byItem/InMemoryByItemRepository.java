/*
 * Two raw Function adapters. Each casts its argument to ItemKeyedSubredditDataSource and returns
 * that source's networkState or initialLoad LiveData, and any other argument throws
 * ClassCastException.
 */
package com.fentedex.news.search.repository.inMemory.byItem;

import androidx.arch.core.util.Function;

public final class InMemoryByItemRepository {

    public static final class NetworkStateFunction<I, O> implements Function {
        @Override
        public Object apply(Object obj) {
            return ((ItemKeyedSubredditDataSource) obj).networkState;
        }
    }

    public static final class InitialLoadFunction<I, O> implements Function {
        @Override
        public Object apply(Object obj) {
            return ((ItemKeyedSubredditDataSource) obj).initialLoad;
        }
    }
}
