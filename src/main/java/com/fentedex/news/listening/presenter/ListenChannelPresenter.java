/*
 * Loads and pages the audio list of one listen sub channel into a diffed RecyclerView adapter.
 * refresh() sends a top-list request and a normal-list request together, or only the normal one
 * when the language is ar or fr. A CountDownLatch counts the responses still pending, and
 * whichever callback brings it to zero either merges the results in refreshList() or reports
 * failure. loadMore() asks for the next page with lastId as cursor and appends it after dropping
 * items already in the top list. Batches are saved as JSON to preferences on a background thread,
 * and the player playlist is updated after each load.
 */
package com.fentedex.news.listening.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.DiffCallback;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListenChannelPresenter extends BaseNewsListPresenter<NewsListDataSource> {
    /**
     * Selects the sub channel in both requests and is also the suffix of the cache key, the
     * playlist name and the refer string.
     */
    private String subChannelId;

    /**
     * Used only as a counter of pending refresh responses and never awaited; a non-zero count
     * makes refresh() return early.
     */
    private CountDownLatch countDownLatch;

    /**
     * Keeps load-more requests from overlapping; both load-more callbacks clear it once the page
     * has been handled.
     */
    private boolean isLoading;
    /**
     * Each error flag is set by its failed refresh request, and the error view is shown only when
     * both are set.
     */
    private boolean isNormalError;
    private boolean isTopError;

    /**
     * Paging cursor: the id of the last item in listArticles after a refresh or a load-more, and
     * sent as null on refresh.
     */
    private String lastId;

    /**
     * Per-refresh buffers; topArticleList survives until the next refresh because each load-more
     * page is de-duplicated against it.
     */
    private List<ListArticle> normalArticleList = new ArrayList<>();
    private List<ListArticle> topArticleList = new ArrayList<>();

    public ListenChannelPresenter(AdapterHost host, String channelId, String subChannelId) {
        super(host, new ArticleDataSource(channelId), channelId);
        this.subChannelId = subChannelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    @Override
    public void preLoad() {

    }

    /**
     * Does not touch a database: the batch is serialized to shared preferences on a background
     * thread, and null or empty batches are skipped.
     */
    private void dbInsert(List<ListArticle> listArticles) {
        if (listArticles != null && !listArticles.isEmpty()) {
            ThreadUtils.runOnBackground(() -> saveListToCache(this, listArticles));
        }
    }

    /**
     * On refresh the cursor is null so the first page comes back; otherwise lastId continues from
     * the last shown item.
     */
    private void getListenList(boolean isRefresh, DataCallback<List<ListArticle>> onDataChangeListener) {
        ApiClient.create(ApiService.class)
                .getListenList(subChannelId, isRefresh ? null : lastId)
                .enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
                    @Override
                    public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                        // A response counts as success only with an HTTP success code, a non-null
                        // body and bizCode 10000; a null data list becomes an empty list.
                        if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                            List<ListArticle> listArticles = response.body().data;
                            if (listArticles == null) {
                                listArticles = new ArrayList<>();
                            }
                            onDataChangeListener.onGetData(listArticles);
                        } else {
                            // Business failures reach the caller with a null throwable, so
                            // loadMoreError treats them as a generic failure rather than a network
                            // error.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {
                        onDataChangeListener.onFailure(t);
                    }
                });
    }

    private void getListenTopList(DataCallback<List<ListArticle>> onDataChangeListener) {
        ApiClient.create(ApiService.class)
                .getListenTopList(subChannelId)
                .enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
                    @Override
                    public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                        if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                            List<ListArticle> listArticles = response.body().data;
                            if (listArticles == null) {
                                listArticles = new ArrayList<>();
                            }
                            // Every top item is flagged as an editor pick; a success body with
                            // null data counts as an empty list.
                            for (ListArticle listArticle : listArticles) {
                                listArticle.isEditorPicks = true;
                            }
                            onDataChangeListener.onGetData(listArticles);
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {
                        onDataChangeListener.onFailure(t);
                    }
                });
    }

    @Override
    public void loadMore(final LoadMoreView loadMoreView) {
        // An empty list means no refresh has produced a cursor yet, so there is nothing to page
        // from.
        if (isLoading || listArticles.size() == 0) {
            return;
        }
        isLoading = true;
        loadMoreView.showLoading();

        getListenList(false, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable throwable) {
                loadMoreError(loadMoreView, throwable);
                isLoading = false;
            }

            @Override
            public void onGetData(List<ListArticle> listArticles) {
                loadMoreList(listArticles, loadMoreView);
                isLoading = false;
            }
        });

    }

    @Override
    public void refresh() {
        // isFirst is set before the pending check, so it changes even when this refresh is
        // ignored.
        isFirst = true;
        if (countDownLatch != null) {
            if (countDownLatch.getCount() != 0) {
                // 如果当前还由请求没有完成, 忽略这次请求.
                return;
            }
        }
        isNormalError = false;
        isTopError = false;
        topArticleList.clear();
        normalArticleList.clear();
        // Without a top request the latch counts one response, and isTopError is preset so a
        // failed normal request alone triggers the error view.
        if (TextUtils.equals("ar", CountryManager.getLanguage2())
                || TextUtils.equals("fr", CountryManager.getLanguage2())) {
            countDownLatch = new CountDownLatch(1);
            isTopError = true;
        } else {
            countDownLatch = new CountDownLatch(2);
            getListenTopList(new DataCallback<List<ListArticle>>() {
                @Override
                public void onFailure(Throwable throwable) {
                    // 结束一个计时
                    countDownLatch.countDown();
                    isTopError = true;
                    onError();
                }

                @Override
                public void onGetData(List<ListArticle> listArticles) {
                    countDownLatch.countDown();
                    topArticleList.addAll(listArticles);
                    // The merge runs only in the callback that finishes last; an earlier success
                    // just fills its buffer.
                    if (countDownLatch.getCount() == 0) {
                        refreshList();
                    }
                }
            });
        }

        getListenList(true, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable throwable) {
                countDownLatch.countDown();
                isNormalError = true;
                onError();
            }

            @Override
            public void onGetData(List<ListArticle> listArticles) {
                countDownLatch.countDown();
                if (listArticles.size() > 0) {
                    normalArticleList.addAll(listArticles);
                }
                if (countDownLatch.getCount() == 0) {
                    refreshList();
                }
            }
        });
    }

    /**
     * Does nothing while another response is pending. Example: top fails first and normal later
     * returns 5 items, so normal's callback merges them; if normal returns first and top then
     * fails, this method sees count 0 with isNormalError false and still merges.
     */
    private void onError() {
        if (countDownLatch.getCount() == 0) {
            if (isNormalError && isTopError) {
                refreshError();
            } else {
                refreshList();
            }
        }
    }

    /**
     * Top items go first, with duplicates removed from the normal list, and the merged batch
     * replaces the existing items.
     */
    private void refreshList() {
        // Dropping duplicates from the normal list keeps items that are also in the top list only
        // in the top position.
        removeRepeatArticle(topArticleList, normalArticleList);

        ArrayList<ListArticle> tempList = new ArrayList<>();
        tempList.addAll(topArticleList);
        tempList.addAll(normalArticleList);

        ReportUtils.report("news_loaded_success");
        // oldDatas keeps the items shown before this refresh so DiffUtil can compute the change
        // against newDatas.
        oldDatas.clear();
        oldDatas.addAll(newDatas);
        newDatas.clear();

        // The new batch replaces earlier items, so lastId comes from its oldest item.
        listArticles.clear();
        listArticles.addAll(0, tempList);
        newDatas.addAll(listArticles);
        addCommonItem(newDatas);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
        if (listArticles.size() > 0) {
            view.showContent();
        } else {
            view.showEmpty();
        }
        // total counts articles only, not the common items added to newDatas.
        int total = tempList.size();
        view.onRefreshResult(total, true);
        result.dispatchUpdatesTo(adapter);
        view.onLoadComplete();
        // Only the normal items are cached; the top list is not saved.
        if (!normalArticleList.isEmpty()) {
            dbInsert(new ArrayList<>(normalArticleList));
        }
        if (listArticles.size() > 0) {
            lastId = listArticles.get(listArticles.size() - 1).getId();
        }
        // The player gets the refreshed audio list with true, while loadMoreList passes only the
        // new page with false.
        updatePlayerPlayList(getAudioArticleList(), true);
    }

    /**
     * Removes items from normal in place through the iterator, which avoids
     * ConcurrentModificationException; ids are matched with TextUtils.equals, so two null ids also
     * match.
     */
    private void removeRepeatArticle(List<ListArticle> top, List<ListArticle> normal) {
        if (top != null && normal != null) {
            for (ListArticle topArticle : top) {
                Iterator<ListArticle> iterator = normal.iterator();
                while (iterator.hasNext()) {
                    ListArticle newArticle = iterator.next();
                    if (TextUtils.equals(newArticle.id, topArticle.id)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private void loadMoreList(List<ListArticle> listArticles, final LoadMoreView loadMoreView) {
        // The player receives the page before top-list duplicates are removed from it.
        updatePlayerPlayList(listArticles, false);
        //去重
        removeRepeatArticle(topArticleList, listArticles);
        ReportUtils.report("news_pull_up_success");
        // An empty page, including one emptied by de-duplication, shows "no more" only when more
        // than 10 non-top items are shown. Example: 3 top plus 12 others gives 15 - 3 = 12 > 10,
        // so no_more_info appears; 3 plus 5 gives the plain empty state.
        if (listArticles.size() == 0 && (this.listArticles.size() - topArticleList.size() > 10)) {
            ThreadUtils.runOnUiThread(() -> loadMoreView.showEmpty(R.string.no_more_info));
        } else if (listArticles.size() == 0) {
            ThreadUtils.runOnUiThread(() -> showEmptyState(loadMoreView));
        } else {
            loadMoreView.hide();
            oldDatas.clear();
            oldDatas.addAll(newDatas);
            newDatas.clear();

            this.listArticles.addAll(listArticles);
            // The order matters: move items go into listArticles, then stable and common items are
            // added only to newDatas, and addStableItem here drops midRefreshData again.
            addMoveItem(this.listArticles);
            newDatas.addAll(this.listArticles);
            addStableItem(newDatas);
            addCommonItem(newDatas);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
            // The diff is computed here and handed to the adapter through a static helper posted
            // to the UI thread.
            ThreadUtils.runOnUiThread(() -> dispatchDiffResult(this, result));
            if (this.listArticles.size() > 0) {
                lastId = this.listArticles.get(this.listArticles.size() - 1).getId();
            }
            if (!listArticles.isEmpty()) {
                dbInsert(new ArrayList<>(listArticles));
            }
        }
    }


    /**
     * Each call overwrites the value under mChannelId + subChannelId, so the stored JSON is the
     * last batch saved, whether from a refresh or a load-more; apply() writes asynchronously.
     */
    private void saveListToCache(List listArticles) {
        Gson gson = new Gson();
        String json = gson.toJson(listArticles);
        PreferenceUtils.getPreferences().edit().putString(mChannelId + subChannelId, json).apply();
    }


    private void loadMoreError(LoadMoreView loadMoreView, Throwable throwable) {
        ReportUtils.report("news_pull_up_failure");
        //pull up failed
        if (throwable instanceof ConnectException) {
            ThreadUtils.runOnUiThread(() -> showLoadMoreNetworkError(this, loadMoreView));
        } else {
            ThreadUtils.runOnUiThread(() -> showFailedError(loadMoreView));
        }
    }


    private void refreshError() {
        ThreadUtils.runOnUiThread(() -> handleRefreshError(this));
    }

    /**
     * With no items the empty view is shown whatever the network state; with items already shown,
     * the list stays and only a missing network is reported.
     */
    private void handleRefreshError() {
        //list is empty
        if (listArticles.size() == 0) {
            if (NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                view.showEmpty();
            } else {
                view.showEmpty();
            }
            //list is not empty
        } else {
            if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                view.showNoNetwork();
            }
        }
    }

    private void showLoadMoreNetworkError(LoadMoreView loadMoreView) {
        view.showToast(R.string.no_internet);
        loadMoreView.showWifiError();
    }

    /**
     * These static helpers take the presenter explicitly so that lambdas posted to other threads
     * can reach its private methods and adapter.
     */
    public static void dispatchDiffResult(ListenChannelPresenter presenter, DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(presenter.adapter);
    }

    public static void handleRefreshError(ListenChannelPresenter presenter) {
        presenter.handleRefreshError();
    }

    public static void showFailedError(LoadMoreView loadMoreView) {
        loadMoreView.showErr(R.string.failed);
    }

    public static void showEmptyState(LoadMoreView loadMoreView) {
        loadMoreView.showEmpty(0);
    }

    public static void showLoadMoreNetworkError(ListenChannelPresenter presenter, LoadMoreView loadMoreView) {
        presenter.showLoadMoreNetworkError(loadMoreView);
    }

    public static void saveListToCache(ListenChannelPresenter presenter,List listArticles) {
        presenter.saveListToCache(listArticles);
    }

    @Override
    public void addCommonItem(List<BaseData> newDatas) {
        super.addCommonItem(newDatas);
    }

    /**
     * midRefreshData is removed after the base class adds its stable items, so it never appears in
     * this list.
     */
    @Override
    public void addStableItem(ArrayList<BaseData> newDatas) {
        super.addStableItem(newDatas);
        newDatas.remove(midRefreshData);
    }

    /**
     * Each sub channel gets its own playlist name, so the player keeps separate lists per sub
     * channel.
     */
    @Override
    public String getPlayListName() {
        return "LISTEN_LIST" + subChannelId;
    }

    @Override
    public boolean isFeedAudioList() {
        return false;
    }

    @Override
    public String getRefer() {
        return "listen_list_" + getSubChannelId();
    }
}
