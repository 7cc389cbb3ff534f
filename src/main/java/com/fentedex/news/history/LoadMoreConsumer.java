/*
 * Finishes a load-more request in HistoryFragment by appending the new page to its list, or by
 * stopping further paging.
 */
package com.fentedex.news.history;

import com.fentedex.news.data.ListHistory;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LoadMoreConsumer implements Consumer {
    public final HistoryFragment fragment;

    public LoadMoreConsumer(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        List<ListHistory> historys = (List<ListHistory>) o;
        // An empty page ends paging and switches the footer to its no-more-data state. Otherwise
        // the rows are appended and the adapter redraws.
        if (historys.isEmpty()) {
            this.fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.fragment.historyItems.addAll(historys);
            this.fragment.refreshLayout.finishLoadMore(true);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
