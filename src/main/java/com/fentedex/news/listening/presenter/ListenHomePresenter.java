/*
 * Drives the listening home feed for one channel, merging a "top" list and a normal list into the
 * adapter's rows and paging further normal articles on demand. A refresh fires both list requests
 * at once, and a two-count latch makes whichever callback finishes last either merge the results
 * or, if both failed, fall back to the cache to pick an error message. Normal articles are saved
 * to shared preferences under the channel id and shown by preLoad before the first network result.
 * A listening-channel config is fetched alongside each refresh until it loads, and its channels
 * are rendered as a header row. Row updates compare the previous rows with the new rows through
 * DiffUtil and then dispatch the changes to the adapter.
 */
package com.fentedex.news.listening.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.DiffCallback;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listening.ListeningChannel;
import app.listening.ChannelHeaderData;

public class ListenHomePresenter extends BaseNewsListPresenter<NewsListDataSource> {

    // Counts down once for the normal list request and once for the top list request
    private CountDownLatch countDownLatch;
    /**
     * Guards loadMore against overlapping page requests; cleared both when a page arrives and when
     * it fails.
     */
    private boolean isLoading;
    private long startTimeMils = 0L;

    /**
     * Outcome of the latest top and normal list requests, set by both the network callbacks and
     * the refresh callbacks, and read by onError once both have finished.
     */
    private boolean isTopError;
    private boolean isNormalError;

    /**
     * Per-refresh results, cleared at the start of refresh and filled by the matching success
     * callback.
     */
    private List<ListArticle> normalArticleList = new ArrayList<>();
    /**
     * Top articles from the last completed refreshList, used to strip the old top rows out of
     * listArticles and to drop repeats from load-more pages.
     */
    private List<ListArticle> preTopArticleList = new ArrayList<>();
    private List<ListArticle> topArticleList = new ArrayList<>();

    /**
     * Header channels from the remote config, shared by reference with each ChannelHeaderData
     * built in addStableItem.
     */
    private List<ListeningChannel> channelList = new ArrayList<>();

    /**
     * The data source is built here from the same channel id that keys the cache and the list
     * requests.
     */
    public ListenHomePresenter(AdapterHost host, String channelId) {
        super(host, new ArticleDataSource(channelId), channelId);
    }

    @Override
    public void addCommonItem(List<BaseData> list) {
        super.addCommonItem(list);
    }

    /**
     * Empty or null lists are skipped so they never overwrite a cached list; the write itself runs
     * off the calling thread.
     */
    private void dbInsert(List<ListArticle> articleList) {
        if (articleList == null || articleList.isEmpty()) {
            return;
        }
        ThreadUtils.runOnBackground(() -> saveToCache(articleList));
    }

    /**
     * Parses the JSON list stored under mChannelId; if the parse yields null, an empty list is
     * returned, so callers never receive null.
     */
    private List<ListArticle> getCachedArticles() {
        List<ListArticle> listArticles = null;
        String articlesJson = PreferenceUtils.getPreferences().getString(mChannelId, "");
        Gson gson = new Gson();
        listArticles = gson.fromJson(articlesJson, new TypeToken<List<ListArticle>>() {
        }.getType());
        if (listArticles == null) {
            listArticles = new ArrayList<>();
        }
        return listArticles;
    }

    @Override
    public String getPlayListName() {
        // For example, channel id "12" gives the playlist name "LISTEN_LIST12".
        return "LISTEN_LIST" + mChannelId;
    }

    /**
     * Requests one page of normal articles; callers here always pass null for guideId, and a
     * successful call with no data is passed on as an empty list.
     */
    private void getListenList(String guideId, DataCallback<List<ListArticle>> onDataChangeListener) {
        ApiClient.create(ApiService.class).getListenList(mChannelId, guideId).enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
            @Override
            public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {
                isNormalError = true;
                onDataChangeListener.onFailure(t);
            }

            @Override
            public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                isNormalError = false;
                // Only a successful HTTP response with a body whose bizCode equals 10000 counts as
                // data; anything else is routed to onFailure.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                    List<ListArticle> list = response.body().data;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    onDataChangeListener.onGetData(list);
                } else {
                    // The Throwable is null on this path, so callbacks must not assume a non-null
                    // cause.
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * Same success rules as getListenList, but for the channel's top list.
     */
    private void getListenTopList(DataCallback<List<ListArticle>> onDataChangeListener) {
        ApiClient.create(ApiService.class).getListenTopList(mChannelId).enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
            @Override
            public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {
                isTopError = true;
                onDataChangeListener.onFailure(t);
            }

            @Override
            public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                isTopError = false;
                if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                    List<ListArticle> list = response.body().data;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Every top article is flagged as an editor pick before it reaches the
                    // callback.
                    for (ListArticle article : list) {
                        article.isEditorPicks = true;
                    }
                    onDataChangeListener.onGetData(list);
                } else {
                    onFailure(call, null);
                }
            }
        });
    }

    @Override
    public String getRefer() {
        return "listen_home";
    }

    @Override
    public boolean isFeedAudioList() {
        return false;
    }

    /**
     * Each call replaces the whole stored value for the channel, so the cache holds only the last
     * saved batch.
     */
    public void saveToCache(List<ListArticle> listArticles) {
        Gson gson = new Gson();
        String articlesJson = gson.toJson(listArticles);
        PreferenceUtils.getPreferences().edit().putString(mChannelId, articlesJson).apply();
    }

    /**
     * Replaces the shown list with cached articles; an empty list leaves the current rows and view
     * state untouched.
     */
    private void applyPreLoad(List<ListArticle> listArticles) {
        if (listArticles.size() != 0) {
            view.showContent();
            this.listArticles.clear();
            this.listArticles.addAll(listArticles);
            // oldDatas is emptied so the diff reports every new row as an insertion.
            oldDatas.clear();
            newDatas.clear();
            newDatas.addAll(listArticles);
            addCommonItem(newDatas);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
            result.dispatchUpdatesTo(adapter);
        }
    }

    /**
     * Runs on a background thread (see preLoad); only the adapter update is posted to the main
     * thread.
     */
    private void loadCachedArticles() {
        List<ListArticle> cachedArticles = getCachedArticles();
        ThreadUtils.runOnMain(() -> applyPreLoad(cachedArticles));
    }

    /**
     * Uses the cache only to choose a message: with nothing cached the page shows either
     * no_network or article_wrong depending on connectivity, and with cached data it only signals
     * no network when offline.
     */
    public void checkRefreshError(List<ListArticle> list) {
        if (list.size() == 0) {
            if (!NetworkUtils.isNetworkConnected(BaseApp.getContext())) {
                view.onPageSelected(R.string.no_network);
            } else {
                view.onPageSelected(R.string.article_wrong);
            }
        } else {
            if (!NetworkUtils.isNetworkConnected(BaseApp.getContext())) {
                view.showNoNet();
            }
        }
    }
    /**
     * Reads the cache off the main thread, then decides the error view on the main thread.
     */
    private void loadCachedOnError() {
        List<ListArticle> cachedArticles = getCachedArticles();
        ThreadUtils.runOnMain(() -> checkRefreshError(cachedArticles));
    }

    /**
     * Loads the header channels once; the request carries a single query object built from the
     * current country and language.
     */
    private void loadListeningChannelConfig() {
        // Once channels have loaded, later refreshes skip the request entirely.
        if (!channelList.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appId", "common");
            jsonObj.put("namespace", "application");
            jsonObj.put("operId", CountryManager.getCountryId());
            String lang = CountryManager.getLanguage2();
            // Only these languages have their own config; everything else falls back to English
            if (!TextUtils.equals(lang, "ar") && !TextUtils.equals(lang, "fr")
                    && !TextUtils.equals(lang, "sw") && !TextUtils.equals(lang, "am")) {
                lang = "en";
            }
            // For example, language "fr" gives "app_channel_listening_fr", while "de" falls back
            // to "app_channel_listening_en".
            jsonObj.put("configKey", "app_channel_listening_" + lang);
            jsonArray.put(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the query object threw, the array is sent without it.
        Call<BaseResponse<JsonArray>> call = ApiClient.create(ApiService.class).getCommonConfig(jsonArray.toString());
        call.enqueue(new Callback<BaseResponse<JsonArray>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<JsonArray>> call, @NonNull Response<BaseResponse<JsonArray>> response) {
                if (response.isSuccessful()) {
                    BaseResponse baseResponse = response.body();
                    if (baseResponse != null && baseResponse.bizCode == 10000 && baseResponse.data != null
                            && ((JsonArray) baseResponse.data).size() > 0) {
                        // Only the first config entry is read, and its configValue string must
                        // itself be JSON holding a "listening" array.
                        JsonObject configObj = ((JsonArray) baseResponse.data).get(0).getAsJsonObject();
                        if (configObj.get("configValue") != null) {
                            String config = configObj.get("configValue").getAsString();
                            try {
                                JSONObject json = new JSONObject(config);
                                JSONArray listeningArray = json.getJSONArray("listening");
                                // Cleared just before parsing, so a successful response replaces
                                // any earlier channels rather than appending to them.
                                channelList.clear();
                                for (int i = 0; i < listeningArray.length(); i++) {
                                    ListeningChannel channel = new ListeningChannel();
                                    JSONObject subChannelObj = (JSONObject) listeningArray.get(i);
                                    channel.name = subChannelObj.getString("name");
                                    channel.displayName = subChannelObj.getString("displayName");
                                    channel.iconUrl = subChannelObj.getString("iconUrl");
                                    ArrayList<String> categories = new ArrayList<>();
                                    JSONArray array = subChannelObj.getJSONArray("category1");
                                    for (int j = 0; j < array.length(); j++) {
                                        String category = (String) array.get(j);
                                        categories.add(category);
                                    }
                                    channel.categories.addAll(categories);
                                    channelList.add(channel);
                                    // The refresh of the data and the load-complete signal are
                                    // posted once for each channel parsed, not once per response.
                                    ThreadUtils.runOnMain(() -> {
                                        notifyDataChange();
                                        view.onLoadComplete();
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Failures are ignored; channelList stays as it was, so an empty list is requested
            // again on the next refresh.
            @Override
            public void onFailure(@NonNull Call<BaseResponse<JsonArray>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Appends a load-more page after dropping any article whose id matches one of the previous top
     * articles.
     */
    private void loadMoreList(List<ListArticle> list, LoadMoreView listener) {
        removeRepeatArticle(preTopArticleList, list);
        ReportUtils.report("news_pull_up_success");
        isLoading = false;
        // For example, with 15 rows loaded of which 3 are top articles, 12 exceeds 10 and an empty
        // page shows no_more_info; with 12 rows and 3 top articles, 9 does not, so the footer gets
        // showEmpty(0).
        if (list.size() == 0 && listArticles.size() - preTopArticleList.size() > 10) {
            ThreadUtils.runOnMain(() -> {
                showNoMoreInfoEmpty(listener);
            });
        } else if (list.size() == 0) {
            ThreadUtils.runOnMain(() -> {
                updateLoadMoreView(listener);
            });
        } else {
            ThreadUtils.runOnMain(listener::hide);
            // The current rows become the diff's old side before the new rows are rebuilt from the
            // extended listArticles.
            oldDatas.clear();
            oldDatas.addAll(newDatas);
            newDatas.clear();
            listArticles.addAll(list);
            addMoveItem(listArticles);
            newDatas.addAll(listArticles);
            addCommonItem(newDatas);
            // The diff is computed on the callback's thread and only dispatched on the main
            // thread.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
            ThreadUtils.runOnMain(() -> dispatchDiff(result));
            if (!list.isEmpty()) {
                List<ListArticle> preAddData = new ArrayList<>(list);
                dbInsert(preAddData);
            }
        }
    }

    /**
     * Whichever of the two refresh requests finishes last decides the outcome; a failure that is
     * not last does nothing here.
     */
    private void onError(Throwable t) {
        // Act only once both requests have finished
        if (countDownLatch.getCount() == 0L) {
            // A single failure still merges whatever the other request returned; only a double
            // failure falls back to the cache.
            if (isNormalError && isTopError) {
                refreshError(t);
            } else {
                refreshList();
            }
        }
    }

    /**
     * Cache lookup and the zero-count refresh result run on separate threads, so their order is
     * not fixed.
     */
    private void refreshError(Throwable t) {
        ThreadUtils.runOnBackground(this::loadCachedOnError);
        ThreadUtils.runOnMain(this::resetCount);
    }

    /**
     * Merges the newest top and normal articles ahead of the existing rows, rebuilds the row list
     * and updates the player playlist.
     */
    private void refreshList() {
        // When this refresh returned no top articles, normal articles are deduplicated against the
        // previous top list instead.
        if (topArticleList.isEmpty()) {
            removeRepeatArticle(preTopArticleList, normalArticleList);
        } else {
            removeRepeatArticle(topArticleList, normalArticleList);
        }
        // Removes the previous top rows (by equals) so the new top list, inserted at the head
        // below, replaces them.
        listArticles.removeAll(preTopArticleList);
        if (!normalArticleList.isEmpty()) {
            List<ListArticle> preAddData = new ArrayList<>(normalArticleList);
            dbInsert(preAddData);
        }
        List<ListArticle> dataList = new ArrayList<>();
        dataList.addAll(topArticleList);
        dataList.addAll(normalArticleList);
        ReportUtils.report("news_loaded_success");
        oldDatas.clear();
        oldDatas.addAll(newDatas);
        newDatas.clear();
        // A forced refresh discards the older rows, but only when new data arrived, so an empty
        // result keeps the old rows on screen.
        if (view.getForceRefresh() && !dataList.isEmpty()) {
            listArticles.clear();
            view.setForceRefresh(false);
        }
        // For example, previous rows [A,B,C,D] with previous top [A,B], new top [A,E] and normal
        // [F,G] become [A,E,F,G,C,D].
        listArticles.addAll(0, dataList);
        newDatas.addAll(listArticles);
        addStableItem(newDatas);
        addCommonItem(newDatas);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
        if (listArticles.size() > 0) {
            view.showContent();
        } else {
            view.onPageSelected(R.string.no_related_try_again);
        }
        // The reported count includes top articles, not only new normal ones.
        int count = dataList.size();
        view.onRefreshResult(count, true);
        dispatchDiff(result);
        view.onLoadComplete();
        updatePlayerPlayList(getAudioArticleList(), true);
        // Saved after the merge so the next refresh and load-more pages deduplicate against this
        // refresh's top list.
        preTopArticleList.clear();
        preTopArticleList.addAll(topArticleList);
    }

    /**
     * Removes from destList every article whose id equals an id in srcList; srcList is not
     * changed, and every match is removed, not just the first.
     */
    private void removeRepeatArticle(List<ListArticle> srcList, List<ListArticle> destList) {
        for (ListArticle article : srcList) {
            Iterator<ListArticle> iterator = destList.iterator();
            while (iterator.hasNext()) {
                ListArticle cached = iterator.next();
                if (TextUtils.equals(cached.id, article.id)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Puts the channel header first when channels are loaded, then adds the base stable items and
     * removes midRefreshData from newDatas.
     */
    @Override
    public void addStableItem(ArrayList<BaseData> list) {
        if (!channelList.isEmpty()) {
            ChannelHeaderData channelHeaderData = new ChannelHeaderData();
            channelHeaderData.channels = channelList;
            list.add(0, channelHeaderData);
        }
        super.addStableItem(list);
        newDatas.remove(midRefreshData);
    }

    /**
     * Requests the next normal page; ignored while a page is loading or before any rows exist.
     */
    @Override
    public void loadMore(LoadMoreView listener) {
        if (this.isLoading || this.listArticles.size() == 0) {
            return;
        }
        this.isLoading = true;
        listener.showLoading();
        getListenList(null, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable t) {
                ReportUtils.report("news_pull_up_failure");
                isLoading = false;
                // A connection failure shows a toast plus a wifi error footer; any other failure,
                // including a null cause from a rejected response, shows the generic failed
                // footer.
                if (t instanceof ConnectException) {
                    ThreadUtils.runOnMain(() -> {
                        view.showToast(R.string.no_internet);
                        listener.showWifiError();
                    });
                } else {
                    ThreadUtils.runOnMain(() -> listener.showErr(R.string.failed));
                }
            }

            @Override
            public void onGetData(List<ListArticle> list) {
                // The player playlist gets the raw page with false, whereas refreshList passes its
                // audio list with true; deduplication happens afterwards in loadMoreList.
                updatePlayerPlayList(list, false);
                loadMoreList(list, listener);
            }
        });
    }

    /**
     * Marks the first load and shows cached articles before any network result arrives.
     */
    @Override
    public void preLoad() {
        isFirst = true;
        ThreadUtils.runOnBackground(this::loadCachedArticles);
    }

    /**
     * Must run before loadMore has meaning, since loadMore does nothing until rows exist.
     */
    @Override
    public void refresh() {
        normalArticleList.clear();
        topArticleList.clear();
        // A fresh latch per refresh; each of the two callbacks counts it down exactly once.
        countDownLatch = new CountDownLatch(2);
        startTimeMils = System.currentTimeMillis();
        getListenList(null, new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable t) {
                countDownLatch.countDown();
                isNormalError = true;
                onError(t);
            }

            @Override
            public void onGetData(List<ListArticle> list) {
                isNormalError = false;
                countDownLatch.countDown();
                normalArticleList.addAll(list);
                // Only the callback that brings the count to zero merges, so refreshList runs once
                // when both succeed.
                if (countDownLatch.getCount() == 0L) {
                    refreshList();
                }
            }
        });
        getListenTopList(new DataCallback<List<ListArticle>>() {
            @Override
            public void onFailure(Throwable t) {
                countDownLatch.countDown();
                isTopError = true;
                onError(t);
            }

            @Override
            public void onGetData(List<ListArticle> list) {
                isTopError = false;
                countDownLatch.countDown();
                topArticleList.addAll(list);
                if (countDownLatch.getCount() == 0L) {
                    refreshList();
                }
            }
        });
        // The config request is independent of the latch and may finish before or after the list
        // merge.
        loadListeningChannelConfig();
    }

    /**
     * Footer helpers for load-more: one shows the no_more_info message.
     */
    public static void showNoMoreInfoEmpty(LoadMoreView listener) {
        listener.showEmpty(R.string.no_more_info);
    }

    /**
     * Passes 0 instead of a message resource, used when a page is empty but few rows are loaded.
     */
    public static void updateLoadMoreView(LoadMoreView listener) {
        listener.showEmpty(0);
    }

    private void dispatchDiff(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(adapter);
    }

    /**
     * Reports a refresh that produced no new items and did not succeed.
     */
    private void resetCount() {
        view.onRefreshResult(0, false);
    }

    /**
     * Static entry points that forward to the private cache-error and cached-list methods of the
     * given presenter.
     */
    public static void refreshErrorFromCache(ListenHomePresenter presenter) {
        presenter.loadCachedOnError();
    }

    public static void updateArticles(ListenHomePresenter presenter, List<ListArticle> articles) {
        presenter.applyPreLoad(articles);
    }
}
