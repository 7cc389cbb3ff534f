/*
 * Implements LoadMoreView by routing each load-more state to the holder's loadingView. The
 * change-city hint uses the holder's host fragment and activity. Both error states show the same
 * "load_failed" text from the app context.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.BaseApp;
import com.fentedex.news.adapter.LoadMoreView;
import com.galviza.news.more.ke.R;

public final class LoadingStateCallback implements LoadMoreView {
    private final LoadingViewHolder holder;

    public LoadingStateCallback(LoadingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void hide() {
        holder.loadingView.hide();
    }

    @Override
    public void showChangeCityHint() {
        holder.loadingView.showChangeCity(holder.hostFragment, holder.hostActivity);
    }

    @Override
    public void showEmpty(int resId) {
        // A resId of 0 selects the view's default empty message; any other value is resolved as a
        // string resource.
        if (resId == 0) {
            holder.loadingView.showEmpty();
        } else {
            holder.loadingView.showEmpty(holder.loadingView.getResources().getString(resId));
        }
    }

    @Override
    public void showErr(int statusCode) {
        // statusCode is not used, so every error code shows the same text.
        holder.loadingView.loadFailed(BaseApp.getContext().getString(R.string.load_failed));
    }

    @Override
    public void showLoading() {
        holder.loadingView.showLoading();
    }

    @Override
    public void showWifiError() {
        holder.loadingView.loadFailed(BaseApp.getContext().getString(R.string.load_failed));
    }
}
