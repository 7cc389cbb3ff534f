package com.fentedex.news.search.repository.inMemory.byItem;

import androidx.arch.core.util.Function;

public final class InMemoryByItemRepository$getData$$inlined$switchMap$2<I, O> implements Function {
    @Override
    public Object apply(Object obj) {
        return ((ItemKeyedSubredditDataSource) obj).initialLoad;
    }
}
