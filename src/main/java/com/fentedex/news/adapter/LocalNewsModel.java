/*
 * Loads one page of local articles. A refresh asks the API with no cursor; a later page passes
 * lastKey. Each response is unwrapped by ResponseMapper, each article is typed by
 * ArticleTypeProcessor and kept only if filterPredicate accepts it, and the survivors are
 * collected into one list. The work runs on the RxExecutors executor and the list is delivered on
 * the main thread to ArticleLoadCallback, which passes it to the caller's callback.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.activity.BooleanListener;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.BaseData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Data source of the local-news channel: pages through the articles of the user's area, the next
 * page starting after the id of the last article loaded.
 */
public final class LocalNewsModel extends ArticleDataSource {
    public static final int TYPE_DEFAULT = 0;
    public BooleanListener headlineListener;

    public LocalNewsModel(String channelId) {
        super(channelId);
    }

    @Override
    public void getData(boolean isRefresh, DataCallback<List<BaseData>> dataCallback) {
        // A null key on refresh restarts paging from the first page; lastKey itself is not reset
        // in this method.
        apiService.getListArticle(channelId, isRefresh ? null : lastKey, null, null, isRefresh)
                .flatMap(new ResponseMapper(0))
                .map(new ArticleTypeProcessor(channelId))
                .filter(filterPredicate)
                .toList()
                .subscribeOn(Schedulers.from(RxExecutors.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumerSingleObserver(new ArticleLoadCallback(this, dataCallback)));
    }
}
