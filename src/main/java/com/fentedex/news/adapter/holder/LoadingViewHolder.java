/*
 * Footer row of the list that either shows the load state or asks the adapter for the next page.
 * bindItemContent reads the title: err shows a failure message, empty shows the no-more message,
 * and null calls adapter.loadMore with a LoadingStateCallback. A retry on the footer goes to
 * LoadMoreHandler.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.widget.ListLoadingMoreNew;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LoadingViewHolder extends BaseViewHolder<TitleData> {
    public ListLoadingMoreNew loadingView;
    public final FragmentActivity hostActivity;

    public final Fragment hostFragment;

    public LoadingViewHolder(@NonNull FragmentActivity hostActivity,
            @NonNull Fragment hostFragment,
            @NonNull View itemView) {
        super(hostActivity, hostFragment, itemView);
        this.hostActivity = hostActivity;
        this.hostFragment = hostFragment;
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        loadingView = itemView.findViewById(R.id.loading);
        TextView textView = itemView.findViewById(R.id.loading_hint);
        // The hint text is set once here, not on each bind.
        textView.setText(textView.getResources().getString(R.string.loading));
        loadingView.setRetryListener(new LoadMoreHandler(this));
    }

    /** Lets a tap on the failed footer load the next page again. */
    public static final class LoadMoreHandler implements ListLoadingMoreNew.RetryListener {
        public final LoadingViewHolder outer;

        public LoadMoreHandler(LoadingViewHolder outer) {
            this.outer = outer;
        }
    }

    @Override
    public final void bindItemContent() {
        String title = data.title;
        if (title != null) {
            // Titles other than err and empty leave the view as it is.
            if (title.equals("err")) {
                loadingView.loadFailed(BaseApp.getAppContext()
                        .getString(R.string.load_failed));
            } else if (title.equals("empty")) {
                loadingView.showEmpty(loadingView.getResources().getString(R.string.no_more_info));
            }
        } else {
            // A null title makes every bind of this footer start another load.
            adapter.loadMore(new LoadingStateCallback(this));
        }
    }

    @Override
    public final void bindPayloads(int adapterPosition, AdapterPresenter presenter,
            List payloads) {

    }
}
