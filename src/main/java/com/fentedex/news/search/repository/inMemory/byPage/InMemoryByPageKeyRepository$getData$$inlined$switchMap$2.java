package com.fentedex.news.search.repository.inMemory.byPage;

import androidx.arch.core.util.Function;

public final class InMemoryByPageKeyRepository$getData$$inlined$switchMap$2<I, O> implements Function {
    @Override
    public Object apply(Object obj) {
        return ((PageKeyedSubredditDataSource) obj).initialLoad;
    }
}
