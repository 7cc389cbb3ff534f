/*
 * Loads a paged list of listening articles for one sub-channel, merges it with an optional channel
 * header row and the base class's extra rows, and pushes the changes to the adapter as DiffUtil
 * results. refresh() requests the first page with no cursor and also fetches the channel config,
 * while loadMore() requests the next page using lastId. Both paths copy newDatas into oldDatas,
 * rebuild newDatas from listArticles, diff the two and hand the result to the adapter, so these
 * base-class lists are shared state that each rebuild replaces. The isLoading and isRefreshing
 * flags keep a second request of the same kind from starting while one is pending.
 */
package com.fentedex.news.listening.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import runnable.DiffDispatchRunnable;
import app.download.ui.UiRunnable;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.activity.ListLoadTask;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.DiffCallback;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.chat.DispatchRunnable;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;

import app.background.CallbackTask;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listening.ListeningChannel;
import app.listening.ChannelHeaderData;

public class ListenGatherPresenter extends BaseNewsListPresenter<NewsListDataSource> {

    /**
     * Channels parsed from the remote config; when non-empty, addStableItem shows them in a header
     * row and loadListeningChannelConfig sends no request.
     */
    private List<ListeningChannel> channelList;
    /**
     * Paging cursor sent with load-more requests; after every page that adds articles it is set to
     * the id of the last held article.
     */
    private String lastId;
    /**
     * Set while a load-more request is pending and cleared only after its callback has been
     * handled, on success or failure.
     */
    private boolean isLoading;
    /**
     * The same guard for refresh requests.
     */
    private boolean isRefreshing;
    /**
     * Sent as the sub-channel in every list request and appended to the player list name.
     */
    private String subChannelId;

    public ListenGatherPresenter(AdapterHost adapterAccess, String channelId, String subCategory) {
        // channelId goes to both the ArticleDataSource and the base presenter, while the
        // sub-category is kept apart for the list request.
        super(adapterAccess, new ArticleDataSource(channelId), channelId);
        channelList = new ArrayList<>();
        this.subChannelId = subCategory;
    }

    private void dbInsert(final List<ListArticle> articles) {
        // A null or empty page has nothing to hand off, so no background task is queued.
        if (articles == null || articles.isEmpty()) {
            return;
        }
        // The CallbackTask gets this presenter and the list; callers pass a fresh ArrayList copy,
        // so later changes to the page list don't reach the task.
        ThreadUtils.runOnBackground(new CallbackTask(1, this, articles));
    }

    private void getListenList(boolean isRefresh, final DataCallback<List<ListArticle>> onDataChangeListener) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        // A refresh sends a null cursor to ask for the first page; load-more sends lastId to
        // continue after the last article already held.
        Call<BaseResponse<List<ListArticle>>> call = apiService.getListenList(subChannelId, isRefresh ? null :lastId
        );
        call.enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
            @Override
            public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                // Only a successful HTTP response whose body has bizCode 10000 counts as data; any
                // other case, including a null body, is routed to onFailure with a null throwable,
                // so handlers must accept t being null.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000){
                    // data may itself be null: loadMore substitutes an empty list, while
                    // refreshList returns early.
                    onDataChangeListener.onGetData(response.body().data);
                }else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {
                onDataChangeListener.onFailure(t);
            }
        });
    }


    private void loadMoreError(final LoadMoreView loadingListener, Throwable t) {
        // Logged for every load-more failure before the UI task is chosen.
        ReportUtils.logEvent("news_pull_up_failure");
        // A ConnectException posts a ListLoadTask; every other failure, including the null
        // throwable from a rejected response, posts a PullTimeOrLoadErrorTask.
        if(t instanceof ConnectException){
            ThreadUtils.runOnMain(new ListLoadTask(2, this, loadingListener));
        }else {
            ThreadUtils.runOnMain(new androidx.lifecycle.PullTimeOrLoadErrorTask(loadingListener, 5));
        }
    }

    private void loadMoreList(final List<ListArticle> articles, final LoadMoreView loadingListener) {
        // Only the new page goes to the player here, with false, whereas refreshList passes the
        // whole audio list with true.
        updatePlayerPlayList(articles, false);
        ReportUtils.logEvent("news_pull_up_success");
        // An empty page is reported in one of two ways by how much is held: with more than 10
        // articles, say 15, a UiRunnable is posted, with 10 or fewer a DispatchRunnable; neither
        // path changes the rows or lastId.
        if(articles.size() == 0 && listArticles.size() > 10){
            ThreadUtils.runOnMain(new UiRunnable(loadingListener, 2));
        }else if(articles.size() == 0){
            ThreadUtils.runOnMain(new DispatchRunnable(loadingListener, 3));
        }else{
            //加载更多的时候不需要刷新全部数据
            loadingListener.hide();

            // The current rows are kept as the old side of the diff before newDatas is rebuilt.
            oldDatas.clear();
            oldDatas.addAll(newDatas);
            newDatas.clear();
            // New articles are appended to the held ones, so a page of 10 after 20 gives 30
            // articles before the extra rows are added.
            this.listArticles.addAll(articles);
            // addMoveItem is given listArticles before it is copied into newDatas, so the rows are
            // built from the list as it leaves.
            addMoveItem(listArticles);
            newDatas.addAll(listArticles);
            addStableItem(newDatas);
            addCommonItem(newDatas);
            // The diff is computed on the calling thread; only its dispatch to the adapter is
            // posted to the main thread.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
            ThreadUtils.runOnMain(new DiffDispatchRunnable(2, this, diffResult));
            if(listArticles.size() > 0){
                // Moves the cursor to the last held article so the next loadMore continues after
                // it.
                lastId = listArticles.get(listArticles.size() - 1).getId();
            }
            if(!articles.isEmpty()){
                dbInsert(new ArrayList<>(articles));
            }
        }
    }


    private void refreshError() {
        // Posts a RefreshErrorTask for this presenter and reports a failed refresh with zero items
        // to the view at once.
        ThreadUtils.runOnMain(new androidx.core.widget.RefreshErrorTask(this, 2));
        view.onRefreshResult(0, false);
    }


    private void refreshList(List<ListArticle> articles) {
        // A null page leaves rows and cursor as they are; the caller still clears isRefreshing.
        if (articles == null) {
            return;
        }
        ReportUtils.logEvent("news_loaded_success");

        oldDatas.clear();
        oldDatas.addAll(newDatas);
        newDatas.clear();
        // An empty first page does not clear the list, so earlier articles stay on screen; only a
        // non-empty page replaces them.
        if (articles.size() > 0) {
            listArticles.clear();
            listArticles.addAll(0, articles);
        }
        // With no articles held at all, the view shows its error state instead of content.
        if(listArticles.size() > 0){
            view.showContent();
        }else {
            view.showError();
        }
        // Rows are rebuilt as articles, then stable items with the channel header first, then
        // common items, which depend on the row count reached by then.
        newDatas.addAll(listArticles);
        addStableItem(newDatas);
        addCommonItem(newDatas);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));

        if (listArticles.size() > 0) {
            view.showContent();
        } else {
            view.showError();
        }
        view.onRefreshResult(articles.size(), true);
        // Unlike load-more, the diff is dispatched directly in this callback, and checkExposure
        // runs after the adapter has the new rows.
        diffResult.dispatchUpdatesTo(adapter);
        view.checkExposure();
        if(!articles.isEmpty()){
            dbInsert(new ArrayList<>(articles));
        }
        if(listArticles.size() > 0){
            // Resets the cursor to the end of the fresh first page, dropping the position reached
            // by earlier load-more calls.
            lastId = listArticles.get(listArticles.size() - 1).getId();
        }

        // The player list is replaced with the audio articles of the whole list after the rows are
        // updated.
        updatePlayerPlayList(getAudioArticleList(), true);
    }


    @Override
    public String getPlayListName() {
        // The name is keyed by sub-channel, for example subChannelId "7" gives "LISTEN_LIST7".
        return "LISTEN_LIST"+subChannelId;
    }

    @Override
    public boolean isFeedAudioList() {
        return false;
    }

    @Override
    public void loadMore(final LoadMoreView loadingListener) {
        // Load-more needs at least one held article, so it does nothing before a refresh has
        // returned data, and never overlaps another load-more.
        if(isLoading || listArticles.size() == 0){
            return;
        }
        isLoading = true;
        loadingListener.showLoading();
        // The flag is cleared after the handler returns, so the handler itself still runs with
        // isLoading set.
        getListenList(false, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable t) {
                loadMoreError(loadingListener, t);
                isLoading = false;
            }

            @Override
            public void onGetData(List<ListArticle> articles) {
                loadMoreList(articles != null ? articles : new ArrayList<>(), loadingListener);
                isLoading = false;
            }
        });

    }

    @Override
    public void refresh() {
        // A refresh while one is pending returns without requesting the list or the channel
        // config.
        if(isRefreshing){
            return;
        }
        isRefreshing = true;
        getListenList(true, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable t) {
                refreshError();
                isRefreshing = false;
            }

            @Override
            public void onGetData(List<ListArticle> articles) {
                refreshList(articles);
                isRefreshing = false;
            }
        });
        // Started alongside the list request, not after it; its result causes a separate data
        // change when it arrives.
        loadListeningChannelConfig();
    }

    @Override
    public void addCommonItem(List<BaseData> newDatas) {
        // 显示条数大于5条
        if(newDatas.size() >= 6){
            // Example: a channel header plus five articles gives six rows, so common items are
            // added; five articles without a header give five, so they are not.
            super.addCommonItem(newDatas);
        }
    }

    @Override
    public void addStableItem(ArrayList<BaseData> newDatas) {
        // The header goes in at index 0 before the base class runs, so it stays above anything the
        // base class inserts.
        if(!channelList.isEmpty()){
            ChannelHeaderData header = new ChannelHeaderData();
            header.channels = channelList;
            newDatas.add(0, header);
        }
        super.addStableItem(newDatas);
        // midRefreshData, a base-class field, is taken out of the rebuilt rows after the base
        // class has run.
        newDatas.remove(midRefreshData);
    }

    private void loadListeningChannelConfig(){
        // Once channels have loaded, later refreshes reuse them and send no config request.
        if (!channelList.isEmpty()) return;
        JSONArray configArray = new JSONArray();
        JSONObject objectData = new JSONObject();
        try {
            objectData.put("appId","common");
            objectData.put("namespace","application");
            objectData.put("operId", CountryManager.getOperId());
            String lang = CountryManager.getLanguage();
            // Only ar, fr, sw and am have their own config keys; any other language, for example
            // de, falls back to en and gives "app_channel_listening_en".
            if (!TextUtils.equals(lang, "ar") &&
                    !TextUtils.equals(lang, "fr") &&
                    !TextUtils.equals(lang, "sw") &&
                    !TextUtils.equals(lang, "am")){
                lang = "en";
            }
            objectData.put("configKey","app_channel_listening_"+lang);
            configArray.put(objectData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.getCommonConfig(configArray.toString()).enqueue(new Callback<BaseResponse<JsonArray>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<JsonArray>> call, @NonNull Response<BaseResponse<JsonArray>> response) {
                // Only a successful response with bizCode 10000 and a non-empty data array is
                // read, and only the configValue of its first element.
                if (response.isSuccessful()){
                    BaseResponse<JsonArray> baseResponse = response.body();
                    if (baseResponse != null && baseResponse.bizCode == 10000) {
                        JsonArray jsonArray = baseResponse.data;
                        if (jsonArray != null && jsonArray.size() > 0) {
                            JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                            if (jsonObject.get("configValue") != null) {
                                String configValue = jsonObject.get("configValue").getAsString();
                                try {
                                    JSONObject jsonObject1 = new JSONObject(configValue);
                                    // configValue is itself a JSON string holding a "listening"
                                    // array of channel objects.
                                    JSONArray configJson = jsonObject1.getJSONArray("listening");
                                    // Cleared before parsing, so when one entry fails, only the
                                    // channels parsed before it remain.
                                    channelList.clear();
                                    for (int j = 0; j < configJson.length(); j++) {
                                        ListeningChannel  channelData = new ListeningChannel();
                                        JSONObject data = (JSONObject) configJson.get(j);
                                        // getString and getJSONArray throw JSONException when a
                                        // key is missing, which ends the loop in the catch below.
                                        channelData.name = data.getString("name");
                                        channelData.displayName = data.getString("displayName");
                                        channelData.iconUrl = data.getString("iconUrl");
                                        List<String> second = new ArrayList<>();
                                        JSONArray category1 = data.getJSONArray("category1");
                                        for (int i =0; i < category1.length(); i++){
                                            second.add((String) category1.get(i));
                                        }
                                        // Each category1 entry is cast to String and copied into
                                        // the channel's categories.
                                        channelData.categories.addAll(second);
                                        channelList.add(channelData);
                                        // A main-thread task is posted after each channel is
                                        // appended, calling notifyDataChange and then
                                        // checkExposure.
                                        ThreadUtils.runOnMain(() -> {
                                            notifyDataChange();
                                            view.checkExposure();
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<JsonArray>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Shows the empty footer with 0 as its argument, while showEmptyNoMoreInfo passes the
     * no_more_info text.
     */
    public static void showEmptyState(LoadMoreView loadMoreView) {
        loadMoreView.showEmpty(0);
    }

    public static void showEmptyNoMoreInfo(LoadMoreView loadMoreView) {
        loadMoreView.showEmpty(R.string.no_more_info);
    }

    /**
     * Shows the generic failed text in the load-more footer.
     */
    public static void showLoadMoreError(LoadMoreView loadingListener) {
        loadingListener.showErr(R.string.failed);
    }

    /**
     * Shows a no-internet toast on the presenter's view and the footer's wifi error state
     * together.
     */
    public static void showLoadMoreWifiError(ListenGatherPresenter listenGatherPresenter, LoadMoreView loadingListener) {
        listenGatherPresenter.view.showToast(R.string.no_internet);
        loadingListener.showWifiError();
    }

    /**
     * Serializes the list with Gson and stores it in preferences under the presenter's channel id;
     * apply writes to disk asynchronously.
     */
    public static void saveListToCache(ListenGatherPresenter listenGatherPresenter, final List<ListArticle> list) {
        String s = new Gson().toJson(list);
        PreferenceUtils.getPreferences().edit().putString(listenGatherPresenter.mChannelId, s).apply();
    }

    /**
     * Hands a computed diff to this presenter's adapter, which like any adapter update must happen
     * on the main thread.
     */
    public static void dispatchDiffUpdates(ListenGatherPresenter listenGatherPresenter, DiffUtil.DiffResult diffResult) {
        diffResult.dispatchUpdatesTo(listenGatherPresenter.adapter);
    }

    /**
     * With no articles held, the whole view switches to a no-network or an error state depending
     * on connectivity; with articles shown, only a lost connection is reported through
     * showNoNetwork and the content stays.
     */
    public static void handleRefreshError(ListenGatherPresenter listenGatherPresenter) {
        if (listenGatherPresenter.listArticles.size() == 0) {
            int defaultValue = App.DEFAULT_VALUE;
            if (!NetworkUtils.isNetworkConnected(BaseApp.getInstance())) {
                listenGatherPresenter.view.showNoNet();
            } else {
                listenGatherPresenter.view.showError();
            }
        } else {
            int defaultValue = App.DEFAULT_VALUE;
            if (!NetworkUtils.isNetworkConnected(BaseApp.getInstance())) {
                listenGatherPresenter.view.showNoNetwork();
            }
        }
    }
}
