/*
 * Drives a RecyclerView news feed for one channel. It asks the model for data on refresh and
 * load-more, merges the results into listArticles, rebuilds the displayed list newDatas from it,
 * and pushes each change to the adapter through DiffUtil against an oldDatas snapshot. Most list
 * changes follow the same order: copy newDatas into oldDatas, clear and refill newDatas from
 * listArticles, let the addMoveItem, addStableItem and addCommonItem hooks insert extra rows, then
 * diff. A separately loaded headline block is placed at the top of newDatas, and analytics reports
 * are sent around each request. The many update methods find a row in newDatas or listArticles by
 * id, change the model in place and notify that position, often with a payload string.
 */
package com.fentedex.news.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.PreLoadTask;
import com.fentedex.news.adapter.holder.ArticleListData;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.adapter.holder.EmptyData;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.adapter.holder.TitleData;
import com.fentedex.news.config.Config;
import com.fentedex.news.config.ExposureTracker;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.FeedComment;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.fragment.SubHotFragment;
import com.fentedex.news.offline.OfflineTakePlaceException;
import com.fentedex.news.tribe.data.TribeInfo;
import com.galviza.news.more.ke.R;
import app.audio.PlaybackConnector;
import app.model.event.TextState;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import pagestack.PageStack;
import config.ConfigManager;
import app.listening.AudioPlayer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新闻列表页面的presenter
 */
public class BaseNewsListPresenter<T extends NewsListDataSource> implements AdapterPresenter {
    private static final String FG = "fg";
    private static final String BG = "bg";
    /**
     * Source of feed, headline and related-article data; each request answers through a
     * DataCallback.
     */
    protected final T model;
    protected AdapterHost view;
    /**
     * 网络获取的原始数据
     */
    protected ArrayList<BaseData> listArticles = new ArrayList<>();
    /**
     * Delay before cached or preset articles are posted; readPreloadData sets it to 2000 ms only
     * when for_you has no cache, preset articles exist and the device is connected, and to 0 when
     * it is offline in that same case.
     */
    private long mEmptyPreLoadDelayMils = 0L;
    /**
     * 视图要显示的对象列表
     */
    protected ArrayList<BaseData> newDatas = new ArrayList<>();
    /**
     * Snapshot of newDatas taken just before each rebuild; DiffCallback compares it with the
     * rebuilt list, so it must be refilled before newDatas changes.
     */
    protected ArrayList<BaseData> oldDatas = new ArrayList<>();
    @Nullable
    protected List<BaseData> refreshDatas = null;
    /**
     * One marker row reused across refreshes; addMidRefresh removes it before inserting it again,
     * so refreshes move the one marker instead of stacking copies.
     */
    protected EmptyData midRefreshData = new EmptyData();
    /**
     * Set by bindAdapter; every diff and notify call goes to it, so it must be bound before any
     * data arrives.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * True until a refresh completes, and set back by preLoad; while true, a refresh takes the
     * rebuild branch even when keepCache is set.
     */
    protected boolean isFirst = true;
    protected String mChannelId;
    private HeadlineBean headlineBean;
    /**
     * True when a load-more may start; loadMore clears it and both of its callbacks set it back.
     */
    private boolean loadingFlag = true;
    /**
     * Guards against overlapping refreshes; refresh sets it and both refresh callbacks clear it.
     */
    private boolean refreshFlag = false;
    /**
     * Starts at Integer.MAX_VALUE; preLoad resets it to 0 for the for_you channel.
     */
    private int requestCount = Integer.MAX_VALUE;
    /**
     * Start time of the latest refresh, used as the costTime base in its success and failure
     * reports; refreshFlag keeps a second refresh from overwriting it mid-request.
     */
    private long startTimeMils = 0;
    /**
     * When true, refreshes keep earlier items: after the first load new data is prepended with the
     * mid-refresh marker, and on a rebuild the model's cached articles are appended.
     */
    protected boolean keepCache = false;
    private String NEW = "new";
    private String OLD = "old";
    /**
     * Set by the host when the local city changes; the next refresh of the local channel drops the
     * old items unless the batch is offline, and clears this flag either way.
     */
    private boolean isLocalCityChange = false;

    /**
     * The view, model and channel id are set here; the adapter arrives later through bindAdapter.
     */
    public BaseNewsListPresenter(@NonNull AdapterHost view, @NonNull T model, @NonNull String channelId) {
        this.view = view;
        this.mChannelId = channelId;
        this.model = model;
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * In this class, true for every channel except headline; updatePlayerPlayList and
     * getAudioArticleList do nothing when it is true, so only the headline channel builds a play
     * list.
     */
    @Override
    public boolean isFeedAudioList() {
        return !TextUtils.equals(mChannelId, "headline");
    }

    /**
     * Picks the report keys in refresh and loadMore: channel_list selects the start_request_news
     * keys, recommend_list selects the recommend keys, and any other value sends none. loadMore
     * calls equals on the result without a null check, so overrides must not return null.
     */
    @Override
    public String getRefer() {
        return "channel_list";
    }

    public void setLocalCityChange(boolean localCityChange) {
        isLocalCityChange = localCityChange;
    }

    /** Sets whether a refresh is in flight; false lets the next refresh run. */
    public void setRefreshing(boolean refreshing) {
        refreshFlag = refreshing;
    }

    /** Sets whether a load-more is in flight; false lets the next load-more run. */
    public void setLoading(boolean loading) {
        loadingFlag = !loading;
    }

    /**
     * 刷新数据
     * 1.加载头条
     * 2.加载feed
     */
    @Override
    public void refresh() {
        // Returns at once while a refresh is in flight; both callbacks clear the flag.
        if (refreshFlag) {
            return;
        }
        refreshFlag = true;
        // The headline request runs alongside the feed request and its callback rebuilds the list
        // on its own, so either response may land first.
        if (showHeadline()) {
            getHeadlines();
        }
        // The for_you start report is sent only when the remote switch rfu_old_remote_config is
        // on; other channels choose their key from getRefer.
        if ("for_you".equals(mChannelId) && isReportEnabled()) {
            Report.Builder builder = new Report.Builder();
            builder.reportKey = "start_request_for_you";
            ReportUtils.report(builder.build());
        }
        if (!"for_you".equals(mChannelId)) {
            String refer = getRefer();
            if (refer != null) {
                switch (refer) {
                    case "recommend_list": {
                        Report.Builder builder = new Report.Builder();
                        builder.reportKey = "start_request_recommend";
                        builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                        builder.label = mChannelId;
                        ReportUtils.report(builder.build());
                        break;
                    }
                    case "channel_list": {
                        Report.Builder builder = new Report.Builder();
                        builder.reportKey = "start_request_news";
                        builder.label = mChannelId;
                        ReportUtils.report(builder.build());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        ExposureTracker.InstanceHolder.INSTANCE.reportNoExposure(view.hashCode(), mChannelId);
        final boolean isRefreshAction = true;
        startTimeMils = System.currentTimeMillis();
        // updateLoadedData is marked @UiThread and is called from this callback, so the model must
        // deliver it on the main thread.
        model.getData(isRefreshAction, new DataCallback() {
            @Override
            public void onGetData(Object o) {
                // The first item decides the offline state of the whole batch: a leading
                // ListArticle with isOffline set keeps listArticles from being cleared below and
                // suppresses the for_you success report.
                List data = (List) o;
                boolean isOffline = false;
                if (data != null && data.size() > 0) {
                    BaseData title = (BaseData) data.get(0);
                    if (title instanceof ListArticle) {
                        isOffline = ((ListArticle) title).isOffline;
                    }
                }
                if (isReportEnabled() && "for_you".equals(mChannelId) && !isOffline) {
                    ReportUtils.logEvent("request_for_you_success");
                    Report.Builder builder = new Report.Builder();
                    builder.reportKey = "request_for_you_success";
                    builder.costTime = System.currentTimeMillis() - startTimeMils;
                    builder.label = NetworkUtils.getRequestId();
                    androidx.core.os.ReportHelpers.submit(builder);
                }
                if (!"for_you".equals(mChannelId)) {
                    String refer = getRefer();
                    if (refer != null) {
                        switch (refer) {
                            case "recommend_list": {
                                Report.Builder builder = new Report.Builder();
                                builder.reportKey = "start_request_recommend_success";
                                builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                                builder.label = mChannelId;
                                androidx.core.os.ReportHelpers.submit(builder);
                                break;
                            }
                            case "channel_list": {
                                Report.Builder builder = new Report.Builder();
                                builder.reportKey = "start_request_news_success";
                                builder.label = mChannelId;
                                androidx.core.os.ReportHelpers.submit(builder);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                // A non-empty for_you result turns off the network_change_update_enabled
                // preference and drops pending channel updates.
                if (data.size() > 0 && "for_you".equals(mChannelId)) {
                    AppPreferences appPreferences = (AppPreferences) BaseApp.getPreferences();
                    appPreferences.putBoolean2("network_change_update_enabled", false);
                    if (Config.pendingChannelUpdates.size() > 0) {
                        Config.pendingChannelUpdates.clear();
                    }
                }
                refreshDatas = data;
                refreshFlag = false;
                // oldDatas is cleared here and refilled from newDatas after updateLoadedData,
                // which gives the diff its before-state.
                oldDatas.clear();
                // For the local channel after a city change, old items are dropped unless the
                // batch is offline; the change flag is consumed in both cases.
                if (TextUtils.equals("local", mChannelId) && isLocalCityChange) {
                    if (!isOffline) {
                        listArticles.clear();
                    }
                    isLocalCityChange = false;
                }
                updateLoadedData(refreshDatas);
                oldDatas.addAll(newDatas);
                newDatas.clear();
                // The full-refresh flag is read once and reset here; the keepCache branch uses the
                // saved value.
                boolean forceRefresh = view.getForceRefresh();
                if (forceRefresh) {
                    view.setForceRefresh(false);
                }
                // With keepCache after the first load, new items go in front of the kept ones, and
                // a forced refresh with non-empty online data first discards them. Example: 3 new
                // items over 20 kept gives 23 articles with the marker inserted at index 3.
                // Otherwise the list is rebuilt: non-empty online data replaces old items,
                // my_topics never keeps any, and cached articles are appended only when keepCache
                // is set and the channel is not headline or local with data.
                if (!isFirst && keepCache) {
                    if (forceRefresh && data.size() > 0 && !isOffline) {
                        listArticles.clear();
                    }
                    listArticles.addAll(0, data);
                    addMidRefresh(data.size());
                    addMoveItem(listArticles);
                    newDatas.addAll(listArticles);
                } else {
                    isFirst = false;
                    if (data.size() > 0 && !isOffline) {
                        listArticles.clear();
                    }

                    //针对自己的话题页，每次都不保存数据
                    if ("my_topics".equals(mChannelId)) {
                        listArticles.clear();
                    }
                    if (("headline".equals(mChannelId)
                            || "local".equals(mChannelId))
                            && 0 != data.size()) {
                        // ignore
                    } else if (keepCache) {
                        listArticles.addAll(model.getCachedArticles());
                    }
                    // New data always ends up first, ahead of any cached articles appended above.
                    listArticles.addAll(0, data);
                    addMoveItem(listArticles);
                    newDatas.addAll(listArticles);
                }
                // Hooks run in a fixed order on each rebuild: addMoveItem on listArticles before
                // the copy, then addStableItem and addCommonItem on newDatas, so the headline
                // lands at index 0 and the footer at the end.
                addStableItem(newDatas);
                addCommonItem(newDatas);
                view.onLoadComplete();
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas));
                // Content shows when listArticles has anything or a subclass reports sub-content;
                // an empty local channel goes to localNewsEmpty instead of the generic empty
                // state.
                if (listArticles.size() > 0 || hasSubContent()) {
                    view.showContent();
                } else {
                    if ("local".equals(mChannelId)) {
                        localNewsEmpty();
                    } else {
                        view.showEmpty();
                    }
                }
                // The count shown to the user leaves out items of type -9, 6 and 4. Example: 10
                // items with two of type 4 report 8.
                int newSize = data.size();
                for (BaseData baseData : (List<BaseData>) data) {
                    if (baseData.getType() == -9 || baseData.getType() == 6 || baseData.getType() == 4) {
                        newSize -= 1;
                    }
                }
                view.showRefreshResult(newSize, true, isOffline);
                result.dispatchUpdatesTo(adapter);
                view.checkExposure();
                // With true, the whole play list is rebuilt from getAudioArticleList, which reads
                // newDatas, so this must run after newDatas is final.
                updatePlayerPlayList(getAudioArticleList(), true);
            }

            @Override
            public void onFailure(Throwable th) {
                // Cleared first so a later refresh can run even when this handler returns early.
                refreshFlag = false;
                if (isReportEnabled() && "for_you".equals(mChannelId)) {
                    Report.Builder builder = new Report.Builder();
                    Throwable t = th;
                    boolean isOfflineException = false;
                    // An OfflineTakePlaceException is reported with its original cause and tagged
                    // offline. Only when reports are on for for_you does the handler stop there;
                    // otherwise the error still reaches the view handling below.
                    if (th instanceof OfflineTakePlaceException) {
                        isOfflineException = true;
                        t = ((OfflineTakePlaceException) th).getOriginal();
                        builder.offlineData = "offline";
                    }
                    builder.reportKey = "request_for_you_failed";
                    builder.reason = NetworkUtils.getErrorReason(t);
                    builder.costTime = System.currentTimeMillis() - startTimeMils;
                    builder.label = NetworkUtils.getRequestId();
                    ReportUtils.report(builder.build());
                    if (isOfflineException) {
                        return;
                    }
                }
                if (!"for_you".equals(mChannelId)) {
                    String refer = getRefer();
                    if (refer != null) {
                        switch (refer) {
                            case "recommend_list": {
                                Report.Builder builder = new Report.Builder();
                                builder.reportKey = "start_request_recommend_failed";
                                builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                                builder.label = mChannelId;
                                ReportUtils.report(builder.build());
                                break;
                            }
                            case "channel_list": {
                                Report.Builder builder = new Report.Builder();
                                builder.reportKey = "start_request_news_failed";
                                builder.label = mChannelId;
                                ReportUtils.report(builder.build());
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                // The error display depends on what is on screen. With no cache and no rows, a
                // full-page no-net or error state is shown. With existing rows the content stays
                // and only a no-network notice or a server error appears. Subclasses with
                // sub-content skip all of this.
                List<ListArticle> cachedList = model.getCachedArticles();
                if (hasSubContent()) {
                    return;
                }
                if (cachedList.size() == 0 && newDatas.size() == 0) {
                    view.onRefreshResult(0, false);
                    if (NetworkUtils.isNetworkError(th) || NetworkUtils.isTimeoutError(th)) {
                        view.showNoNet();
                    } else {
                        view.showError();
                    }
                } else {
                    if (NetworkUtils.isNetworkError(th) || NetworkUtils.isTimeoutError(th)) {
                        view.showContent();
                        view.showNoNetwork();
                    } else {
                        view.showServerError();
                    }
                }
            }
        });
    }

    @UiThread
    public void updateLoadedData(List<BaseData> items) {
        // Records the ids of the new items for exposure tracking only when the host is a
        // SubHotFragment; for other hosts nothing happens.
        if (view instanceof SubHotFragment) {
            ExposureTracker.InstanceHolder.INSTANCE.recordIds(view.hashCode(), items);
        }
    }

    /**
     * 更新播放列表
     */
    public void updatePlayerPlayList(List<ListArticle> listArticles, boolean isRefreshAction) {
        // Acts only when a player exists, the list is non-empty and the player's current play list
        // name equals getPlayListName.
        AudioPlayer audioPlayer = PlaybackConnector.getInstance().player;
        if (audioPlayer == null || listArticles == null || listArticles.isEmpty() || !TextUtils.equals(getPlayListName(), audioPlayer.getPlayListName())) {
            return;
        }
        // feed tab 不做播放列表
        if (isFeedAudioList()) {
            return;
        }
        if (listArticles.size() > 0) {
            List<ListArticle> data = new ArrayList<>();
            // On refresh the full audio list is rebuilt from newDatas and passed with true; on
            // load-more only the audio items of the new batch are passed, with false.
            if (isRefreshAction) {
                data.addAll(getAudioArticleList());
            } else {
                for (ListArticle article : listArticles) {
                    if (article.isAudio) {
                        data.add(article);
                    }
                }
            }
            audioPlayer.playPlaylist(getPlayListName(), isRefreshAction, data);
        }
    }

    @Override
    public String getPlayListName() {
        // The tag is headline for the headline channel and FEED_LIST_PREFIX otherwise, with the
        // channel id appended; updatePlayerPlayList compares this name with the player's, so both
        // sides must build it the same way.
        String listTag = TextUtils.equals("headline", mChannelId) ? mChannelId : "FEED_LIST_PREFIX";
        StringBuilder sb = androidx.core.graphics.StringLogHelpers.builderOf(listTag);
        sb.append(mChannelId);
        return sb.toString();
    }
    @Override
    public List<ListArticle> getAudioArticleList() {
        // Scans only top-level ListArticle rows in newDatas with isAudio set; articles inside
        // headline blocks or ArticleListData rows are not included.
        List<ListArticle> audioArticles = new ArrayList<>();
        if (!isFeedAudioList()) {
            for (BaseData data : newDatas) {
                if (data instanceof ListArticle) {
                    ListArticle article = (ListArticle) data;
                    if (article.isAudio) {
                        audioArticles.add(article);
                    }
                }
            }
        }
        return audioArticles;
    }

    /**
     * Hook for subclasses; when true, an empty refresh still shows content and refresh failures
     * skip the error screens.
     */
    public boolean hasSubContent() {
        return false;
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore(LoadMoreView loadMoreView) {
        // Starts only when no load-more is in flight and at least one item is loaded; repeated
        // calls before the response are ignored.
        if (loadingFlag && listArticles.size() != 0) {
            loadingFlag = false;
            loadMoreView.showLoading();
            final long start = System.currentTimeMillis();
            if ("for_you".equals(mChannelId) && isReportEnabled()) {
                Report.Builder builder = new Report.Builder();
                builder.reportKey = "start_request_for_you";
                builder.actionType = "load_more";
                ReportUtils.report(builder.build());
            }
            if (!"for_you".equals(mChannelId)) {
                String refer = getRefer();
                if (refer != null) {
                    switch (refer) {
                        case "recommend_list": {
                            Report.Builder builder = new Report.Builder();
                            builder.reportKey = "start_request_recommend";
                            builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                            builder.label = mChannelId;
                            ReportUtils.report(builder.build());
                            break;
                        }
                        case "channel_list": {
                            Report.Builder builder = new Report.Builder();
                            builder.reportKey = "start_request_news";
                            builder.label = mChannelId;
                            ReportUtils.report(builder.build());
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
            // false marks this as a non-refresh request, while refresh passes true.
            model.getData(false, new DataCallback() {
                @Override
                public void onGetData(Object o) {
                    List<BaseData> more = (List<BaseData>) o;
                    boolean isOffline = false;
                    if (more != null && more.size() > 0) {
                        BaseData title = more.get(0);
                        if (title instanceof ListArticle) {
                            isOffline = ((ListArticle) title).isOffline;
                        }
                    }
                    // Only top-level ListArticle items go to the play list update, which then
                    // keeps just those with isAudio.
                    List<ListArticle> articles = new ArrayList<>();
                    for (BaseData b : more) {
                        if (b instanceof ListArticle) {
                            articles.add((ListArticle) b);
                        }
                    }
                    updatePlayerPlayList(articles, false);
                    ReportUtils.logEvent("news_pull_up_success");
                    if (isReportEnabled() && "for_you".equals(mChannelId) && !isOffline) {
                        ReportUtils.logEvent("request_for_you_success");
                        Report.Builder builder = new Report.Builder();
                        builder.reportKey = "request_for_you_success";
                        builder.costTime = System.currentTimeMillis() - start;
                        builder.label = NetworkUtils.getRequestId();
                        builder.actionType = "load_more";
                        androidx.core.os.ReportHelpers.submit(builder);
                    }
                    if (!"for_you".equals(mChannelId)) {
                        String refer = getRefer();
                        if (refer != null) {
                            switch (refer) {
                                case "recommend_list": {
                                    Report.Builder builder = new Report.Builder();
                                    builder.reportKey = "start_request_recommend_success";
                                    builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                                    builder.label = mChannelId;
                                    androidx.core.os.ReportHelpers.submit(builder);
                                    break;
                                }
                                case "channel_list": {
                                    Report.Builder builder = new Report.Builder();
                                    builder.reportKey = "start_request_news_success";
                                    builder.label = mChannelId;
                                    androidx.core.os.ReportHelpers.submit(builder);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                    // Released before the result is handled so the next scroll can ask again, even
                    // after an empty batch.
                    loadingFlag = true;
                    // Video lists use a threshold of 0, other lists 10. An empty batch with more
                    // items than the threshold shows the no-more text (no_headlines on headline),
                    // a local channel under 10 items shows the change-city hint, and any other
                    // empty batch calls showEmpty(0). Example: a feed with 12 items gets
                    // no_more_info, with 8 it gets showEmpty(0).
                    int handleEmptyNum = getRefer().equals("video_tab_list") || getRefer().equals("video_related_list") || getRefer().equals("video_author_list") ? 0 : 10;
                    if (more.size() == 0 && listArticles.size() > handleEmptyNum) {
                        loadMoreView.showEmpty("headline".equals(mChannelId) ? R.string.no_headlines : R.string.no_more_info);
                    } else if ("local".equals(mChannelId) && 0 == more.size() && listArticles.size() < 10) {
                        loadMoreView.showChangeCityHint();
                    } else if (more.size() == 0) {
                        loadMoreView.showEmpty(0);
                    } else {
                        // A non-empty batch is appended after the existing items, and the list is
                        // rebuilt with the same snapshot, hook and diff order as refresh.
                        loadMoreView.hide();
                        oldDatas.clear();
                        oldDatas.addAll(newDatas);
                        newDatas.clear();
                        listArticles.addAll(more);
                        updateLoadedData(more);
                        addMoveItem(listArticles);
                        newDatas.addAll(listArticles);
                        addStableItem(newDatas);
                        addCommonItem(newDatas);
                        DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas)).dispatchUpdatesTo(adapter);
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    // Released first so a retry is possible; offline errors stop here for for_you
                    // when reports are on, as in refresh.
                    ReportUtils.logEvent("news_pull_up_failure");
                    loadingFlag = true;
                    if (isReportEnabled() && "for_you".equals(mChannelId)) {
                        Report.Builder builder = new Report.Builder();
                        Throwable t = th;
                        boolean isOfflineException = false;
                        if (th instanceof OfflineTakePlaceException) {
                            isOfflineException = true;
                            t = ((OfflineTakePlaceException) th).getOriginal();
                            builder.offlineData = "offline";
                        }
                        builder.reportKey = "request_for_you_failed";
                        builder.reason = NetworkUtils.getErrorReason(t);
                        builder.costTime = System.currentTimeMillis() - start;
                        builder.label = NetworkUtils.getRequestId();
                        builder.actionType = "load_more";
                        ReportUtils.report(builder.build());
                        if (isOfflineException) {
                            return;
                        }
                    }
                    if (!"for_you".equals(mChannelId)) {
                        String refer = getRefer();
                        if (refer != null) {
                            switch (refer) {
                                case "recommend_list": {
                                    Report.Builder builder = new Report.Builder();
                                    builder.reportKey = "start_request_recommend_failed";
                                    builder.fromPage = PageStack.getInstance().isPushPage() ? "push" : null;
                                    builder.label = mChannelId;
                                    ReportUtils.report(builder.build());
                                    break;
                                }
                                case "channel_list": {
                                    Report.Builder builder = new Report.Builder();
                                    builder.reportKey = "start_request_news_failed";
                                    builder.label = mChannelId;
                                    ReportUtils.report(builder.build());
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                    // Only ConnectException counts as no internet here; timeouts and other errors
                    // show the generic failed state.
                    if (th instanceof ConnectException) {
                        view.showToast(R.string.no_internet);
                        loadMoreView.showWifiError();
                    } else {
                        loadMoreView.showErr(R.string.failed);
                    }
                }
            });
        }
    }

    @Override
    public void preLoad() {
        // Makes the next refresh take the rebuild branch, then hands a PreLoadTask to
        // ThreadUtils.execute.
        isFirst = true;
        if ("for_you".equals(mChannelId)) {
            requestCount = 0;
        }
        ThreadUtils.execute(new PreLoadTask(this, 1));
    }

    private void showPreloadData(List list) {
        // Shows preloaded items only while listArticles is empty, so a refresh that finished first
        // is not overwritten. Unlike other rebuilds it skips addMoveItem and addStableItem and
        // diffs from an empty old list.
        if (list.size() != 0 && listArticles.size() == 0) {
            view.showContent();
            listArticles.clear();
            listArticles.addAll(list);
            oldDatas.clear();
            newDatas.clear();
            newDatas.addAll(list);
            addCommonItem(newDatas);
            DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas)).dispatchUpdatesTo(adapter);
        }
    }

    private void readPreloadData() {
        // When for_you has no cache, the list returned here is extended in place with the preset
        // articles.
        List cachedArticles = model.getCachedArticles();
        // for_you 无缓存时使用预置文章
        if ("for_you".equals(mChannelId) && cachedArticles.size() == 0) {
            List<ListArticle> presetArticles = Config.getPresetArticles();
            if (presetArticles != null) {
                cachedArticles.addAll(presetArticles);
                int startType = App.startType;
                // When connected, the preset articles are posted after 2000 ms; when offline, at
                // once.
                if (NetworkUtils.isConnected(BaseApp.getContext())) {
                    mEmptyPreLoadDelayMils = 2000L;
                } else {
                    mEmptyPreLoadDelayMils = 0L;
                }
            }
        }
        ThreadUtils.postDelayed(new PreloadDataTask(0, this, cachedArticles), mEmptyPreLoadDelayMils);
    }

    /**
     * Static entry points that forward to private methods so code outside this class can reach
     * them.
     */
    public static void applyPreloadData(BaseNewsListPresenter<?> presenter, List list) {
        presenter.showPreloadData(list);
    }

    public static void loadPreloadData(BaseNewsListPresenter<?> presenter) {
        presenter.readPreloadData();
    }

    /**
     * Puts the headline block at index 0 of the display list only; it is never stored in
     * listArticles, so lookups over listArticles do not see it.
     */
    public void addStableItem(ArrayList<BaseData> arrayList) {
        if (showHeadline()) {
            if (headlineBean != null) {
                arrayList.add(0, headlineBean);
            }
        }

    }

    /**
     * Empty hook called on listArticles before each copy into newDatas, so rows a subclass adds
     * here stay across rebuilds.
     */
    public void addMoveItem(ArrayList<BaseData> arrayList) {
    }


    /**
     * Appends one TitleData footer when load-more is on and the list has more than 4 rows; the
     * last-item check stops a second footer. Example: 5 rows gain a footer, 4 do not.
     */
    public void addCommonItem(List<BaseData> arrayList) {
        if (!isLoadMoreEnable()) {
            return;
        }
        if (arrayList.size() > 4 && !(arrayList.get(arrayList.size() - 1) instanceof TitleData)) {
            arrayList.add(new TitleData());
        }

    }

    /**
     * Places the marker right after the size newly prepended items, and only when listArticles
     * holds more than 10 items once the old marker is removed; size 0 leaves any old marker where
     * it was. Example: 5 new over 4 kept gives 9 items, so no marker.
     */
    public void addMidRefresh(int size) {
        if (size == 0) {
            return;
        }
        listArticles.remove(midRefreshData);
        if (listArticles.size() > 10) {
            listArticles.add(size, midRefreshData);
        }
    }

    public boolean showHeadline() {
        return true;
    }

    public boolean isReportEnabled() {
        // Read from remote config on each call, so the switch can change between a request and its
        // callback.
        return ConfigManager.getInstance().getBoolean("rfu_old_remote_config");
    }

    /**
     * Hook; in this class it only controls the footer row added by addCommonItem.
     */
    public boolean isLoadMoreEnable() {
        return true;
    }

    /**
     * Hook for a local channel left empty after refresh; in this class it shows no empty state.
     */
    public void localNewsEmpty() {
    }

    private void getHeadlines() {
        // Asks for 5 headlines while no block is held and 20 once one exists. A result that
        // arrives while no block is held gets showStyle -11, later ones -13, and an empty result
        // removes the block. Either way the list is rebuilt and exposure checked; a failure keeps
        // the current block.
        final int size = headlineBean == null ? 5 : 20;
        model.getHeadlineList("first", size, mChannelId, new DataCallback() {
            @Override
            public void onGetData(Object o) {
                HeadlineBean headlineBean1 = (HeadlineBean) o;
                List<ListArticle> articles = headlineBean1 == null ? null : headlineBean1.headlines;
                if (articles != null && articles.size() > 0) {
                    int showStyle = headlineBean == null ? -11 : -13;
                    headlineBean = headlineBean1;
                    headlineBean.showStyle = showStyle;
                    notifyDataChange();
                    view.checkExposure();
                } else {
                    headlineBean = null;
                    notifyDataChange();
                    view.checkExposure();
                }
            }

            @Override
            public void onFailure(Throwable th) {

            }
        });
    }

    /**
     * Rebuilds newDatas from listArticles in the usual snapshot, hook and diff order, for changes
     * made outside a refresh such as a new headline block.
     */
    public void notifyDataChange() {
        oldDatas.clear();
        oldDatas.addAll(newDatas);
        newDatas.clear();
        addMoveItem(listArticles);
        newDatas.addAll(listArticles);
        addStableItem(newDatas);
        addCommonItem(newDatas);
        DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas)).dispatchUpdatesTo(adapter);
    }

    @Override
    public void notifyItemRemoved(int position, BaseData data) {
        listArticles.remove(data);
        newDatas.remove(data);
        adapter.notifyItemRemoved(position);
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void midRefresh() {
        view.scrollToTopAndRefresh();
    }

    @Override
    public void notifyPlayerChanged(String playId, String stopId) {
        for (int i = 0; i < newDatas.size(); i++) {
            BaseData data = newDatas.get(i);
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(article.id, playId)) {
                    article.isAudioPlaying = true;
                    notifyItemChanged(i);
                    continue;
                }
                if (TextUtils.equals(article.id, stopId)) {
                    article.isAudioPlaying = false;
                    notifyItemChanged(i);
                    continue;
                }
            } else if (data instanceof HeadlineBean) {
                List<ListArticle> articles = ((HeadlineBean) data).headlines;
                if (articles != null) {
                    for (ListArticle article : articles) {
                        if (TextUtils.equals(article.id, playId)) {
                            article.isAudioPlaying = true;
                            notifyItemChanged(i);
                            continue;
                        }
                        if (TextUtils.equals(article.id, stopId)) {
                            article.isAudioPlaying = false;
                            notifyItemChanged(i);
                            continue;
                        }
                    }
                }
            } else if (data instanceof ArticleListData) {
                List<ListArticle> articles = ((ArticleListData) data).articles;
                if (articles != null) {
                    for (ListArticle article : articles) {
                        if (TextUtils.equals(article.id, playId)) {
                            article.isAudioPlaying = true;
                            notifyItemChanged(i);
                            continue;
                        }
                        if (TextUtils.equals(article.id, stopId)) {
                            article.isAudioPlaying = false;
                            notifyItemChanged(i);
                            continue;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setClicked(String newsId, boolean clicked) {
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter<BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * Adapter reads all go through newDatas, so positions and view types always refer to that
     * list.
     */
    @Override
    public int getItemCount() {
        return newDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return newDatas.get(position).getType();
    }

    @Override
    public BaseData getData(int position) {
        return newDatas.get(position);
    }

    public List<BaseData> getDatas() {
        return newDatas;
    }

    @Override
    public void lannetroUpdateCommnet(String upvideoId, int cCount) {
        search:
        for (BaseData data : listArticles) {
            if (data.getType() == 4 && data instanceof ListArticle) {
                List<ListVideo> videos = ((ListArticle) data).videos;
                if (videos != null) {
                    for (ListVideo video : videos) {
                        if (TextUtils.equals(upvideoId, video.id)) {
                            video.commentNum = cCount;
                            break search;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void lannetroUpdateViewNum(String vsId) {
        search:
        for (BaseData data : listArticles) {
            if (data.getType() == 4 && data instanceof ListArticle) {
                List<ListVideo> videos = ((ListArticle) data).videos;
                if (videos != null) {
                    for (ListVideo video : videos) {
                        if (TextUtils.equals(vsId, video.id)) {
                            video.viewNum = video.viewNum + 1;
                            video.isPlayed = true;
                            int index = newDatas.indexOf(data);
                            adapter.notifyItemChanged(index, "update");
                            break search;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void lannetroUpdateLike(String videoId, boolean isLiked) {
        int i = 0;
        search:
        for (BaseData data : newDatas) {
            if (data.getType() == 4) {
                List<ListVideo> videos = ((ListArticle) data).videos;
                if (videos != null) {
                    for (ListVideo video : videos) {
                        if (TextUtils.equals(videoId, video.id)) {
                            if (isLiked) {
                                video.likeNum += 1;
                            } else {
                                video.likeNum -= 1;
                            }

                            adapter.notifyItemChanged(i, "update");
                            break search;
                        }
                    }
                }
            }
            i++;
        }
    }

    /** A failed removal leaves the list as it was; the error has nothing more to do. */
    public static void ignoreDeleteError(Throwable error) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteItem(String id) {
        Observable.create(new DeleteItemSource(0,this,id))
                .subscribe(new CommentsClickHandler(this,0), new DeleteErrorConsumer(0));
    }

    /**
     * 删除id对应的条目，若其后紧跟相关新闻条目则一并删除
     */
    private void removeItemById(String id, ObservableEmitter<Integer> emitter) {
        // The snapshot is taken only on a match and before anything is removed, so the later diff
        // compares the pre-removal list. Only the first match goes, plus the next listArticles row
        // when its type is -6. The emitter gets 1 and completes whether or not anything matched.
        Iterator<BaseData> iterator = listArticles.iterator();
        while (iterator.hasNext()) {
            BaseData data = iterator.next();
            if (!TextUtils.equals(data.getId(), id)) {
                continue;
            }
            oldDatas.clear();
            oldDatas.addAll(newDatas);
            iterator.remove();
            newDatas.remove(data);
            if (iterator.hasNext()) {
                BaseData next = iterator.next();
                if (next.getType() == -6) {
                    iterator.remove();
                    newDatas.remove(next);
                }
            }
            break;
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    /**
     * Ignores its argument and diffs the snapshot taken in removeItemById against the trimmed
     * newDatas.
     */
    private void dispatchRemoveDiff(Object o) {
        DiffUtil.calculateDiff(new DiffCallback(oldDatas, newDatas)).dispatchUpdatesTo(adapter);
    }

    private static void ignoreRemoveError(Throwable e) {
    }

    public static void removeItem(BaseNewsListPresenter<?> presenter, String id, ObservableEmitter<Integer> emitter) {
        presenter.removeItemById(id, emitter);
    }

    public static void onItemRemoved(BaseNewsListPresenter<?> presenter, Object o) {
        presenter.dispatchRemoveDiff(o);
    }

    public static void onRemoveFailed(Throwable e) {
        ignoreRemoveError(e);
    }
    
    /**
     * Matches on article id and moves likeNum only when the like flag actually changes, so a
     * repeated like is not counted twice. Example: like 0 and likeNum 5 with addlike true gives 6
     * and like 1; the same call again leaves 6.
     */
    public void articleUpdateLike(String topicId, boolean addlike) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(topicId, article.id)) {
                    if (addlike) {
                        if (!"1".equals(article.like)) {
                            article.likeNum += 1;
                        }
                    } else {
                        if (!"0".equals(article.like)) {
                            article.likeNum -= 1;
                        }
                    }
                    article.like = addlike ? "1" : "0";
                    adapter.notifyItemChanged(index, "like");
                    break;
                }
            }
            index++;
        }
    }

    @Override
    public void articleUpdateLikeTopicId(String vsId, boolean addlike, boolean isShortVideo) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(vsId, article.topicId)) {
                    if (!isShortVideo) {
                        if (addlike) {
                            article.likeNum += 1;
                        } else {
                            article.likeNum -= 1;
                        }
                    }
                    article.like = addlike ? "1" : "0";
                    adapter.notifyItemChanged(index, "like");
                    break;
                }
            }
            index++;
        }
    }

    @Override
    public void updateVote(VoteData voteData) {
        for (int i = 0; i < newDatas.size(); i++) {
            BaseData data = newDatas.get(i);
            if (data instanceof ListArticle && data.getType() == 6000) {
                ListArticle voteArticle = (ListArticle) data;
                if (TextUtils.equals(voteArticle.voteVO.getId(), voteData.getId())) {
                    if (voteData.getStatus() == 3) {
                        listArticles.remove(data);
                        newDatas.remove(data);
                        adapter.notifyItemRemoved(i);
                    } else {
                        adapter.notifyItemChanged(i, voteData);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void updateTribeJoin(TribeInfo tribeInfo) {
        if (tribeInfo == null || TextUtils.isEmpty(tribeInfo.id)) {
            return;
        }
        for(int newIndex = 0;newIndex < newDatas.size();newIndex++) {
            BaseData baseData = newDatas.get(newIndex);
            if(baseData.getType() == -24
                    && baseData instanceof ListArticle) {
                ListArticle listArticle = (ListArticle)baseData;
                if(listArticle.tribeVOS != null) {
                    for(TribeInfo t: listArticle.tribeVOS) {
                        if(TextUtils.equals(tribeInfo.id,t.id)) {
                            t.isJoined = tribeInfo.isJoined;
                            adapter.notifyItemChanged(newIndex,t);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showComment(int position) {
        if (position >= 0 && position < newDatas.size()) {
            BaseData data = newDatas.get(position);
            if (data instanceof ListArticle) {
                ListArticle listArticle = (ListArticle) data;
                if (!listArticle.showCommentInput) {
                    listArticle.showCommentInput = true;
                    adapter.notifyItemChanged(position, "comment_input");
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void updateCommentNum(String topId, int commentNum) {
        // The loop breaks before index is advanced, so on a match index is that row's position in
        // newDatas.
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(topId, article.topicId)) {
                    article.commentNum = commentNum;
                    break;
                }
            }
            index++;
        }
        adapter.notifyItemChanged(index, "comment");
    }

    @Override
    public void updateCommentNumTopicId(TextState textState) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(textState.text, article.topicId)) {
                    if (textState.timestamp != article.commentTime) {
                        if (textState.selected && article.commentNum > 0) {
                            article.commentNum -= 1;
                        } else {
                            article.commentNum += 1;
                        }
                        article.commentTime = textState.timestamp;
                    }
                    adapter.notifyItemChanged(index, "comment");
                    return;
                }
            }
            index++;
        }
    }

    @Override
    public void updateShare(String topicId) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(topicId, article.id)) {
                    if (!article.isShare) {
                        article.isShare = true;
                        article.shareNum += 1;
                        adapter.notifyItemChanged(index, "share");
                        break;
                    }
                }
            }
            index++;
        }
    }

    @Override
    public void updateRepost(String id) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(id, article.id) && !article.isShare) {
                    article.repostNum = article.repostNum + 1;
                    adapter.notifyItemChanged(index, "repost");
                    break;
                }
            }
            index++;
        }
    }


    /**
     * Same rule as updateShare: the first unshared article with that id gains one share.
     */
    public void articleUpdateShare(String topicId) {
        int index = 0;
        for (BaseData data : newDatas) {
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                if (TextUtils.equals(topicId, article.id) && !article.isShare) {
                    article.isShare = true;
                    article.shareNum += 1;
                    adapter.notifyItemChanged(index, "share");
                    break;
                }
            }
            index++;
        }
    }

    @Override
    public void allNotifyMatchSubscribed(boolean isSubscribe, String matchId) {
        for (BaseData data : listArticles) {
            if (-9 != data.getType()) {
                continue;
            }
            ListArticle listArticle = (ListArticle) data;
            Match match = listArticle.footballMatch;
            if (match == null) {
                continue;
            }
            if (!TextUtils.equals(match.getMatchId(), matchId)) {
                continue;
            }
            if (match.isSubscribe() == isSubscribe) {
                return;
            }
            match.setSubscribe(isSubscribe);

            adapter.notifyItemChanged(newDatas.indexOf(listArticle));
            break;
        }
    }

    @Override
    public void lannetroUpdateShare(String upvideoId, int commentNum) {
        for (BaseData data : listArticles) {
            if (data.getType() == 4 && data instanceof ListArticle) {
                List<ListVideo> videos = ((ListArticle) data).videos;
                if (videos != null) {
                    for (ListVideo video : videos) {
                        if (TextUtils.equals(upvideoId, video.id)) {
                            if (!video.isShare) {
                                video.isShare = true;
                                video.shareNum += 1;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onOpenNewsDetails(ListArticle article) {
        int systemVersion = Config.systemVersion;
        // Tells the view which row was opened; for articles flagged isShowRelatedNews it then
        // requests related articles unless the article has left listArticles or is already
        // followed by a type -6 row.
        view.onPageSelected(newDatas.indexOf(article));
        if (article.isShowRelatedNews) {
            int index = listArticles.indexOf(article);
            if (index == -1) {
                return;
            }
            if (index != listArticles.size() - 1) {
                BaseData baseData = listArticles.get(index + 1);
                if (baseData.getType() == -6) {
                    return;
                }
            }
            model.getRecommendArticleList(article.getId(), new RelatedArticlesCallback(this, article));
        }
    }

    @Override
    public void updateMyComment(String entityId, String myCommnet) {
        // Needs a non-empty id and text and a signed-in user; attaches a new FeedComment with the
        // user's id and nickname to the first matching article and notifies with the my_comment
        // payload.
        if (!TextUtils.isEmpty(entityId)
                && !TextUtils.isEmpty(myCommnet)
                && AccountManager.getInstance().user != null) {
            for (int index = 0; index < newDatas.size(); index++) {
                BaseData data = newDatas.get(index);
                if (data instanceof ListArticle) {
                    ListArticle article = (ListArticle) data;
                    if (TextUtils.equals(entityId, article.id)) {
                        FeedComment c = new FeedComment();
                        if (AccountManager.getInstance().user != null) {
                            c.postUserId = AccountManager.getInstance().user.id;
                            c.replyerNickName = AccountManager.getInstance().getNickName();
                        }
                        c.hotCommentText = myCommnet;
                        article.myComment = c;
                        adapter.notifyItemChanged(index, "my_comment");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void notifyAuthorFollow(String authorId, boolean isFollow) {
        // Checks every row, not just the first match: the publisher's follow flag when its author
        // id matches, and in type 31 rows the first follows entry; a row matching both is notified
        // twice.
        for (int index = 0; index < newDatas.size(); index++) {
            BaseData data = newDatas.get(index);
            if (data instanceof ListArticle) {
                ListArticle listArticle = (ListArticle) data;
                if (listArticle.publisher != null) {
                    if (TextUtils.equals(listArticle.publisher.authorId, authorId)) {
                        listArticle.publisher.isFollow = isFollow;
                        adapter.notifyItemChanged(index, "follow");
                    }
                }
                if (31 == listArticle.getType()) {
                    if (listArticle.follows != null) {
                        if (!listArticle.follows.isEmpty() && listArticle.follows.get(0) != null) {
                            if (TextUtils.equals(listArticle.follows.get(0).id, authorId)) {
                                listArticle.follows.get(0).isFollowed = isFollow;
                                adapter.notifyItemChanged(index, "follow");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void notifyFollowRecommendList(FollowLabelData followLabelData) {
        // In type 5 and -5 rows, sets the follow state on the recommendation with the same id and
        // notifies with it as payload; every such row is checked, at most one entry per row.
        for (int index = 0; index < newDatas.size(); index++) {
            BaseData baseData = newDatas.get(index);
            if (baseData instanceof ListArticle) {
                ListArticle listArticle = (ListArticle) baseData;
                if (listArticle.getType() == 5 || listArticle.getType() == -5) {
                    FollowRecommendListData recommendListData = listArticle.recommendListData;
                    if (recommendListData != null && recommendListData.getFollowLabelData() != null) {
                        for (FollowLabelData recommend : recommendListData.getFollowLabelData()) {
                            if (TextUtils.equals(followLabelData.id, recommend.id)) {
                                recommend.setFollowed(followLabelData.isFollowed());
                                adapter.notifyItemChanged(index, recommend);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setRelatedUnableDelete() {
        for (BaseData data : listArticles) {
            if (data.getType() == -6) {
                ArticleListData relatedNewsListData = (ArticleListData) data;
            }
        }
    }
}
