package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

/**
 * Presenter of the For You feed: its data comes from the for_you source, and each refresh is
 * stacked on top of the items already shown, with the mid-refresh marker between them.
 */
public final class ForyouAdapterPresenter extends BaseNewsListPresenter<ForYouListAdapter> {
    public ForyouAdapterPresenter(@NonNull AdapterHost host) {
        super(host, new ForYouListAdapter(), "for_you");
        keepCache = true;
    }
}
