/*
 * Maps the load-more view callbacks onto the loading widget of the LoadingViewHolder that owns the
 * handler, reached through handler.outer. Each callback calls one widget method. Failures show a
 * load-failed message and empty states show an empty view. Loading, hiding and the change-city
 * hint pass straight through.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.widget.ListLoadingMoreNew;
import com.galviza.news.more.ke.R;

public final class LoadingStateListener implements LoadMoreView {
    public final LoadingViewHolder.LoadMoreHandler handler;

    public LoadingStateListener(LoadingViewHolder.LoadMoreHandler loadMoreHandler) {
        this.handler = loadMoreHandler;
    }

    @Override
    public void showWifiError() {
        ListLoadingMoreNew listLoadingMoreNew = this.handler.outer.loadingView;
        int i10 = App.DEFAULT_VALUE;
        listLoadingMoreNew.loadFailed(BaseApp.getContext().getString(R.string.load_failed));
    }

    /**
     * The error code is ignored, so every error shows the same load-failed text as the Wi-Fi case.
     */
    @Override
    public void showErr(int i10) {
        ListLoadingMoreNew listLoadingMoreNew = this.handler.outer.loadingView;
        int i11 = App.DEFAULT_VALUE;
        listLoadingMoreNew.loadFailed(BaseApp.getContext().getString(R.string.load_failed));
    }

    @Override
    public void showEmpty(int i10) {
        // Zero means no custom message, so the widget's default empty view is shown. Any other
        // value is looked up as a string resource, which throws Resources.NotFoundException if no
        // such string exists.
        if (i10 == 0) {
            this.handler.outer.loadingView.showEmpty();
            return;
        }
        ListLoadingMoreNew listLoadingMoreNew = this.handler.outer.loadingView;
        listLoadingMoreNew.showEmpty(listLoadingMoreNew.getResources().getString(i10));
    }

    @Override
    public void showChangeCityHint() {
        LoadingViewHolder loadingViewHolder = this.handler.outer;
        // The change-city hint needs the holder's host fragment and activity.
        loadingViewHolder.loadingView.showChangeCity(loadingViewHolder.hostFragment,
                loadingViewHolder.hostActivity);
    }

    @Override
    public void hide() {
        this.handler.outer.loadingView.hide();
    }

    @Override
    public void showLoading() {
        this.handler.outer.loadingView.showLoading();
    }
}
