/*
 * Handles the result of a headline refresh for HeadlineListPresenter. On data it replaces the
 * article list with the new page and rebuilds the displayed items. It then shows either the
 * content or an empty message, applies a DiffUtil result to the adapter and refreshes the audio
 * play list. On failure it clears the loading flag and posts a task to the daemon thread.
 */
package com.fentedex.news.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

import java.util.List;

public final class HeadlineRefreshCallback implements DataCallback<List<ListArticle>> {
    public final HeadlineListPresenter presenter;

    public HeadlineRefreshCallback(HeadlineListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Chooses the failure view: an error message when nothing is loaded, the no-network view when
     * offline, and otherwise a main-thread task that reports 0 items as an unsuccessful refresh.
     */
    public static void ok(HeadlineRefreshCallback callback) {
        BaseNewsListPresenter presenter = callback.presenter;
        if (presenter.listArticles.size() == 0) {
            presenter.view.onPageSelected(R.string.article_wrong);
        } else {
            if (!NetworkUtils.isNetworkConnected(BaseApp.getAppContext())) {
                presenter.view.showNoNetwork();
            } else {
                ThreadUtils.postToMain(new RunnableTask3(callback, 0));
            }
        }
    }


    @Override
    public void onGetData(List<ListArticle> articles) {
        ReportUtils.logEvent2("news_loaded_success");
        this.presenter.loading = false;
        this.presenter.previousItems.clear();
        this.presenter.previousItems.addAll(this.presenter.newDatas);
        this.presenter.newDatas.clear();
        // An empty result keeps the old articles; for example, 0 new articles with 30 loaded
        // leaves all 30 in place.
        if (articles.size() > 0) {
            this.presenter.listArticles.clear();
        }
        this.presenter.listArticles.addAll(0, articles);
        this.presenter.newDatas.addAll(this.presenter.listArticles);
        // Only common items are added here, while loadMore also adds moved and stable items.
        this.presenter.addCommonItem(this.presenter.newDatas);
        // Unlike loadMore, the diff is computed and dispatched on the same thread.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.presenter.previousItems, this.presenter.newDatas));
        if (this.presenter.listArticles.size() > 0) {
            this.presenter.view.showContent();
        } else {
            this.presenter.view.onPageSelected(R.string.no_related_try_again);
        }
        // Reports the number of articles received, not the size of the whole list.
        this.presenter.view.onRefreshResult(articles.size(), true);
        diffResult.dispatchUpdatesTo(this.presenter.adapter);
        this.presenter.view.scrollToTop();
        // The full audio list is passed with true, while loadMore passes only its new page with
        // false.
        this.presenter.updatePlayerPlayList(this.presenter.getAudioArticleList(), true);
    }

    @Override
    public void onFailure(Throwable th) {
        this.presenter.loading = false;
        ThreadUtils.postToDaemon(new androidx.activity.ListRefreshTask(this, 2));
    }



}
