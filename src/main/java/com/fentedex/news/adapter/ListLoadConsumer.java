/*
 * Finishes a HeadlineListAdapter page load. An error goes straight to the callback. On success,
 * the last item's id becomes the adapter's paging cursor, the page is handed to the callback, and
 * its items are passed to updateCache as ListArticle.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public final class ListLoadConsumer implements BiConsumer<List<BaseData>, Throwable> {
    public final HeadlineListAdapter adapter;

    public final DataCallback callback;

    public ListLoadConsumer(HeadlineListAdapter adapter, DataCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void accept(List<BaseData> response, Throwable throwable) {
        ArticleDataSource adapter = this.adapter;
        if (throwable != null) {
            callback.onFailure(throwable);
        } else {
            int size = response.size();
            // An empty page leaves lastKey unchanged, so the next page request reuses the previous
            // cursor.
            if (size > 0) {
                BaseData data = response.get(size - 1);
                // For a page of twenty items, the twentieth item's id becomes lastKey, so the next
                // getData(false) asks for the page after it.
                adapter.lastKey = data.getId();
            }
            callback.onGetData(response);
            ArrayList<ListArticle> articles = new ArrayList<>();
            for (BaseData item : response) {
                // Each item must be a ListArticle; any other BaseData subtype throws
                // ClassCastException at this cast.
                articles.add((ListArticle) item);
            }
            adapter.updateCache(articles);
        }
    }
}
