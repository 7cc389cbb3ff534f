/*
 * Two raw Function adapters that cast their argument to PageKeyedSubredditDataSource and hand back
 * its networkState or initialLoad LiveData; any other argument throws ClassCastException.
 */
package com.fentedex.news.search.repository.inMemory.byPage;

import androidx.arch.core.util.Function;

public final class InMemoryByPageKeyRepository {

    public static final class NetworkStateFunction<I, O> implements Function {
        @Override
        public Object apply(Object obj) {
            return ((PageKeyedSubredditDataSource) obj).networkState;
        }
    }

    public static final class InitialLoadFunction<I, O> implements Function {
        @Override
        public Object apply(Object obj) {
            return ((PageKeyedSubredditDataSource) obj).initialLoad;
        }
    }
}
