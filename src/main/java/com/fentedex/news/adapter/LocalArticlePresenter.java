/*
 * Ties the local-news channel's list to a LocalNewsModel through the shared BaseNewsListPresenter,
 * handing the channel id to both the model and the base. When the base reports an empty local
 * feed, the list is replaced by a single AreaHintData row. RedrawFirstItemRunnable is a task to
 * post later that refreshes row 0 only.
 */
package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

import com.fentedex.news.data.BaseData;

/**
 * Presenter of the local-news channel. When the user's area has no news, the list shows the hint
 * row that offers to change the area.
 */
public final class LocalArticlePresenter extends BaseNewsListPresenter<LocalNewsModel> {
    public LocalArticlePresenter(@NonNull AdapterHost host, @NonNull String channelId) {
        super(host, new LocalNewsModel(channelId), channelId);
    }

    @Override
    public void localNewsEmpty() {
        // The content view is shown first, so the hint row appears in place of whatever state the
        // view was in.
        view.showContent();
        // Clearing before the add leaves exactly one row, whatever had been loaded earlier.
        listArticles.clear();
        listArticles.add(new AreaHintData());
        // A full-list notify is needed because every row was replaced, not just one.
        notifyDataChange();
    }

    /** The row (type -15) that asks the user to change the area. */
    static final class AreaHintData extends BaseData {
        @Override
        public int getType() {
            return -15;
        }
    }

    static class RedrawFirstItemRunnable implements Runnable {

        final LocalArticlePresenter presenter;

        public RedrawFirstItemRunnable(LocalArticlePresenter localArticlePresenter) {
            this.presenter = localArticlePresenter;
        }

        @Override
        public void run() {
            // Redraws only the first item of the presenter.
            presenter.notifyItemChanged(0);
        }
    }
}
