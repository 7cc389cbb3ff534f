/*
 * Pages headline articles for one channel from the API, twenty at a time. It starts from the
 * cursor "first" on reload and otherwise continues from lastKey, which ListLoadConsumer advances
 * after each non-empty page.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;

import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public final class HeadlineListAdapter extends ArticleDataSource {

    public static final int headlineType = 0;

    public HeadlineListAdapter(String channel) {
        super(channel);
    }

    @Override
    public void getData(boolean reload, DataCallback<List<BaseData>> callback) {
        // Without a reload and with no lastKey, there is no cursor to continue from, so the
        // callback gets an empty list at once and no request is made.
        boolean isEmpty = !reload && TextUtils.isEmpty(lastKey);
        if (isEmpty) {
            callback.onGetData(new ArrayList<>(0));
        } else {
            // A reload always starts from "first"; otherwise paging continues from lastKey, 20
            // items at a time.
            String cursor = reload ? "first" : lastKey;
            // The response is checked by BizCodeChecker, flattened into single headlines by
            // ResponseMapper2 kind 1, mapped and filtered to showable items, collected into one
            // list, and delivered to ListLoadConsumer.
            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(apiService.getHeadlineList(channelId, cursor, 20))
                .doOnNext(new BizCodeChecker(0))
                .flatMap(new ResponseMapper2(1))
                .map(new ArticleTypeProcessor())
                .map(new ListItemMapper(0))
                .filter(new androidx.constraintlayout.solver.ShowableArticleFilter())
                .map(new ArticleMapper(1))
                .toList()
                .subscribe(new ListLoadConsumer(this, callback));
        }
    }
}
