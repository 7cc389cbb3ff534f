/*
 * Headline-free variant of the news list presenter, built on a HeadlineListAdapter for one
 * channel, with no mid-list refresh entry.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.BaseData;

import java.util.List;

public final class NewsListAdapter extends BaseNewsListPresenter<HeadlineListAdapter> {
    public NewsListAdapter(AdapterHost adapter, String channelId) {
        super(adapter, new HeadlineListAdapter(channelId), channelId);
    }

    @Override
    public void addMidRefresh(int index) {

    }

    @Override
    public boolean showHeadline() {
        return false;
    }

    @Override
    public void addCommonItem(List<BaseData> dataList) {
        // Batches of fewer than 20 items are dropped here, so a short page adds no common items at
        // all.
        if (dataList.size() < 20) {
            return;
        }
        super.addCommonItem(dataList);
    }

    @Override
    public void refresh() {
        view.setForceRefresh(true);
        super.refresh();
    }
}
