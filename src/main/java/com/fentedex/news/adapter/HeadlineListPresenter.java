/*
 * Presents a paged headline list for one channel. refresh and loadMore both go through
 * fetchHeadlines, which requests 20 headlines for the current page token and passes the filtered
 * article list to a DataCallback through AudioPlayListener; that listener also advances pageToken.
 * A successful load copies the shown items into previousItems, rebuilds newDatas from listArticles
 * plus extra items, and applies a DiffUtil result on the main thread. The flags canLoadMore and
 * loading stop a second load-more or a second refresh from starting while one is still running.
 */
package com.fentedex.news.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

public final class HeadlineListPresenter extends BaseNewsListPresenter<NewsListDataSource> {
    /**
     * Page id that asks the service for the first page.
     */
    private static final String FIRST = "first";

    /**
     * Starts true, is cleared while a load-more request runs, and is set again on both success and
     * failure.
     */
    boolean canLoadMore;
    /**
     * Id of the last article received, used as the id of the next page.
     */
    String pageToken;
    /**
     * Page token sent by the latest request; fetchHeadlines compares it with pageToken to skip a
     * repeated request.
     */
    String lastRequestedToken;
    /**
     * True while a refresh runs; HeadlineRefreshCallback clears it on both success and failure.
     */
    boolean loading;
    private final String channelId;
    /**
     * Items shown before the current load; they are the old side of each DiffUtil comparison.
     */
    final ArrayList<BaseData> previousItems;

    public HeadlineListPresenter(AdapterHost host, String channelId) {
        super(host, new ArticleDataSource(channelId), channelId);
        this.previousItems = new ArrayList<BaseData>();
        this.canLoadMore = true;
        this.channelId = channelId;
    }

    @Override
    public void addCommonItem(List<BaseData> list) {
        // Extra items are added only when the list holds at least 20 entries; for example, a list
        // of 19 gets none.
        if (list.size() >= 20) {
            super.addCommonItem(list);
        }
    }

    @Override
    public void addStableItem(ArrayList<BaseData> list) {
        super.addStableItem(list);
        // Removes midRefreshData from the list after the parent has added its stable items.
        list.remove(midRefreshData);
    }

    @Override
    public void loadMore(LoadMoreView moreView) {
        // Does nothing while a load-more is already running or before any article has loaded.
        if (this.canLoadMore && this.listArticles.size() != 0) {
            this.canLoadMore = false;
            moreView.showLoading();
            DataCallback<List<ListArticle>> callback = new DataCallback<List<ListArticle>>() {

                @Override
                public void onFailure(Throwable th) {
                    ReportUtils.logEvent2("news_pull_up_failure");
                    HeadlineListPresenter.this.canLoadMore = true;
                    // A connection failure and any other error post different footer handlers to
                    // the main thread.
                    if (th instanceof ConnectException) {
                        ThreadUtils.postToMain(new DispatchRunnable2(0, HeadlineListPresenter.this, moreView));
                    } else {
                        ThreadUtils.postToMain(new androidx.core.widget.LoadMoreErrorOrFilterTask(moreView, 1));
                    }
                }

                @Override
                public void onGetData(List<ListArticle> list) {
                    HeadlineListPresenter.this.updatePlayerPlayList(list, false);
                    ReportUtils.logEvent2("news_pull_up_success");
                    HeadlineListPresenter.this.canLoadMore = true;
                    // An empty page ends paging for the user: with more than 10 articles loaded
                    // the no-headlines message is shown; otherwise the footer is hidden.
                    if (list.size() == 0) {
                        if (HeadlineListPresenter.this.listArticles.size() > 10) {
                            moreView.showEmpty(R.string.no_headlines);
                            return;
                        } else {
                            moreView.hide();
                            return;
                        }
                    }
                    moreView.hide();
                    // Keeps the current items as the old list, then rebuilds newDatas from all
                    // articles plus moved, stable and common items.
                    HeadlineListPresenter.this.previousItems.clear();
                    HeadlineListPresenter.this.previousItems.addAll(HeadlineListPresenter.this.newDatas);
                    HeadlineListPresenter.this.newDatas.clear();
                    HeadlineListPresenter.this.listArticles.addAll(list);
                    HeadlineListPresenter.this.addMoveItem(HeadlineListPresenter.this.listArticles);
                    HeadlineListPresenter.this.newDatas.addAll(HeadlineListPresenter.this.listArticles);
                    HeadlineListPresenter.this.addStableItem(HeadlineListPresenter.this.newDatas);
                    HeadlineListPresenter.this.addCommonItem(HeadlineListPresenter.this.newDatas);
                    // The diff is computed on the callback's thread, and only its result is posted
                    // to the main thread.
                    DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new DiffCallback(HeadlineListPresenter.this.previousItems, HeadlineListPresenter.this.newDatas));
                    ThreadUtils.postToMain(new DiffRunnable(0, HeadlineListPresenter.this, calculateDiff));
                }
            };
            fetchHeadlines(callback);
        }
    }

    @SuppressLint("CheckResult")
    public void fetchHeadlines(final DataCallback<List<ListArticle>> callback) {
        // The same later page was already requested: there is nothing new to load
        boolean isCachedPage = TextUtils.equals(pageToken, lastRequestedToken);
        // notHomePage is false for an empty or "first" token, so the first page is never skipped
        // by this check.
        boolean notHomePage = !TextUtils.isEmpty(pageToken) && !TextUtils.equals(FIRST, pageToken);
        // For example, pageToken "a9" with lastRequestedToken "a9" returns an empty list at once,
        // without any request; loadMore treats that as the end of the list.
        if (isCachedPage && notHomePage) {
            callback.onGetData(new ArrayList<ListArticle>());
            return;
        }

        // Recorded before the request is sent, so it holds even when the request fails.
        lastRequestedToken = pageToken;
        ApiService apiService = ApiClient.createService(ApiService.class);
        String pageId = FIRST;
        // A forced refresh or a missing token requests the first page; otherwise the stored token
        // selects the page.
        if (!view.getForceRefresh() && !TextUtils.isEmpty(pageToken)) {
            pageId = pageToken;
        }
        Observable<BaseResponse<HeadlineBean>> headlineList = apiService.getHeadlineList(channelId, pageId, 20);
        // Runs MainTabFunction on each response, flattens it into articles, restyles them through
        // ArticleMapper2(0), filters them, and collects the rest into one list for
        // AudioPlayListener.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(headlineList
        ).doOnNext(new androidx.room.MainTabFunction(1)
        ).flatMap(new ResponseMapper3(0)
        ).map(
                new ArticleMapper2(0)
        ).filter(new androidx.room.DrmFactoryFunction()
        ).toList(
        ).subscribe(new AudioPlayListener(this, callback));
    }

    @Override
    public void refresh() {
        // A refresh requested while another is running is dropped, not queued.
        if (this.loading)
            return;

        this.loading = true;
        this.fetchHeadlines(new HeadlineRefreshCallback(this));
    }

    @Override
    public String getPlayListName() {
        // For example, channel "12" gives "HEADLINE_LIST12", and a null channel gives
        // "HEADLINE_LIST".
        return "HEADLINE_LIST" + (channelId == null ? "" : channelId);
    }

    @Override
    public String getRefer() {
        return "headline_list";
    }

    @Override
    public boolean isFeedAudioList() {
        return false;
    }


}
