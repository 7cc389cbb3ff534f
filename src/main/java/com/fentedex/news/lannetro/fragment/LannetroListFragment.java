/*
 * Shows a pull-to-refresh list of lannetro videos whose data lives in LannetroListPresenter, with
 * a LoadSir status layer for the loading, empty and error states over the refresh layout.
 * onViewCreated wires the views, gives the adapter the presenter's video list and starts the first
 * load. Pull-to-refresh and retry reload through the presenter, while load-more fetches directly
 * and hands its results to the presenter. A local-broadcast receiver patches the like, view,
 * comment and share counts in that shared list, reloads happen once 20 minutes have passed, and
 * the detail screen may open once depending on the launch arguments.
 */
package com.fentedex.news.lannetro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ListRefreshTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.ActionClickListener;
import com.fentedex.news.base.RefreshButtonShowScrollListener;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;
import com.fentedex.news.lannetro.adapter.LannetroListVideoAdapter;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.lannetro.net.ApiService;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import view.ListViewContainer;
import io.reactivex.Observable;

import app.refresh.OnRefreshLoadMoreListener;
import refresh.RefreshLayout;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;

import lannetro.list.LannetroListPresenter;
import lannetro.list.LannetroLoadMoreObserver;

import java.util.ArrayList;
import java.util.List;

public class LannetroListFragment extends Fragment implements ListViewContainer, OnRefreshLoadMoreListener, RefreshButtonShowScrollListener.ScrollCallback {

    /**
     * Passed as the first argument whenever this fragment starts LannetroDetailsActivity.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Gates openDetailIfNeeded: while true, the detail screen may still be opened, and it is
     * cleared once that happens. It defaults to true when the arguments lack the key, but stays
     * false when there are no arguments at all.
     */
    public boolean isSavedStateNull;

    public LannetroListPresenter presenter;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadService loadService;

    public LannetroListVideoAdapter adapter;
    public View bottomRefreshButton;

    /**
     * Launch hint from the arguments: "detail" forces the detail screen, "list" suppresses it, and
     * any other value defers to Config.isCountryFetched.
     */
    public String location;
    /**
     * Kept so it can be unregistered in onDestroy, or before a replacement is registered in
     * onViewCreated.
     */
    public StatusReceiver statusReceiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lannetro_list, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null){
            isSavedStateNull = getArguments().getBoolean("KEY_IS_SAVED_INSTANCE_STATE_NULL", true);
            location = getArguments().getString("key_location");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from the same application-context manager it was registered on in
        // onViewCreated.
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).unregisterReceiver(statusReceiver);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on becoming visible again, so a hidden fragment neither reloads nor launches
        // the detail screen.
        if (!hidden) {
            refreshIfExpired();
            openDetailIfNeeded();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshIfExpired();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before any view setup, so the detail screen can launch before the list starts
        // loading.
        openDetailIfNeeded();
        Report.Builder builder = new Report.Builder();
        builder.action = "lannetro_ab_test";
        builder.referrer = "lannetro_list_fragment";
        // Reports whether the country was already fetched, as "1" or "0".
        builder.actionParam = Config.isCountryFetched?"1" : "0";
        ReportUtils.submitReport(new Report(builder));
        bottomRefreshButton = view.findViewById(R.id.bottom_refresh);
        bottomRefreshButton.setOnClickListener(new ActionClickListener(this, 5));
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);

        LoadSir.Builder loadSirBuilder = new LoadSir.Builder();
        loadSirBuilder.addCallback(new LoadingCallback());
        loadSirBuilder.addCallback(new EmptyCallback(R.string.no_related_content));
        loadSirBuilder.addCallback(new ErrorCallback());
        // The status layer shows the loading view from the moment it is registered.
        loadSirBuilder.defaultCallback = LoadingCallback.class;

        loadService = new LoadSir(loadSirBuilder).register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public final void onReload(View v) {
                // Retry from the empty or error view shows loading again and repeats the full
                // load.
                loadService.showCallback(LoadingCallback.class);
                presenter.loadVideos();
            }
        });
        NewsHeader header = new NewsHeader(getContext());
        header.setLoadingText(getResources().getString(R.string.loading_more));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new NewsFooter(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Load-more stays off until the list fills the screen, so a short list cannot trigger
        // onLoadMore.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        recyclerView = view.findViewById(R.id.ry_videos);

        adapter = new LannetroListVideoAdapter(this);
        presenter = new LannetroListPresenter(this);
        // The adapter holds the presenter's list object itself, so changes made to that list,
        // including those from StatusReceiver, appear on the next bind as long as the presenter
        // keeps the same object.
        adapter.videos = presenter.videos;
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        RefreshButtonShowScrollListener scrollListener = new RefreshButtonShowScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        // The initial load; by now the adapter, presenter and status layer it may use all exist.
        presenter.loadVideos();

        // Without this, a recreated view would leave the previous receiver registered and every
        // broadcast would be handled twice.
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).unregisterReceiver(statusReceiver);
        }
        statusReceiver = new StatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LANNETRO_STATUS_VIEW");
        intentFilter.addAction("ACTION_LANNETRO_STATUS_LIKE");
        intentFilter.addAction("ACTION_LANNETRO_STATUS_COMMENT");
        intentFilter.addAction("ACTION_LANNETRO_STATUS_SHARE");
        // Registered on the application context, so the receiver lives until onDestroy or the next
        // view creation, not just while the view exists.
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).registerReceiver(statusReceiver, intentFilter);
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the same full load as the first one.
        presenter.loadVideos();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The request takes no page or offset argument; each load-more asks the same
        // lannetroVideos endpoint.
        Observable<BaseResponse<List<ListVideo>>> observable = ApiClient.create(ApiService.class).lannetroVideos();
        // Load-more results go to the presenter through LannetroLoadMoreObserver. The refresh layout
        // passed in is not used.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new LannetroLoadMoreObserver(presenter));
    }

    /**
     * Ends the pull-to-refresh animation. When count is above zero and hasMore is true, it
     * finishes with a bar that shows the formatted new-video count and a white check icon over the
     * warning background. For example, count 5 with hasMore false, or count 0, ends with a plain
     * finishRefresh. If the fragment is detached, it returns without finishing the refresh at all.
     */
    public final void showRefreshTip(int count, boolean hasMore) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (count > 0 && hasMore) {
            String format = DisplayFormatter.getFormattedString(getContext(), R.string.n_new_videos, count);
            Drawable checkDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.ic_check_white_24dp, Color.WHITE);
            refreshLayout.finishRefreshWhitBar(true, checkDrawable, format, getResources().getDrawable(R.drawable.bg_new_article_warning));
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public final void showToast(@StringRes int res) {
        ToastFactory.makeNormalToast(0, BaseApp.getAppContext().getString(R.string.network_failed)).show();
    }

    @Override
    public final void showRefreshButton() { }

    @Override
    public final void hideRefreshButton() { }

    // Reloads the list once the last refresh is at least 20 minutes old
    public final void refreshIfExpired() {
        // lastRefreshTime starts at Long.MAX_VALUE, so now minus it is negative and the first call
        // never reloads; the second check below then stamps the time. For example, a first call at
        // time T only records T, while a call at T + 1,200,000 ms or later reloads and restamps.
        if (System.currentTimeMillis() - lastRefreshTime >= 1200000L) {
            lastRefreshTime = System.currentTimeMillis();
            // The reload is posted to the main thread rather than run inline.
            ThreadUtils.postToMain(new ListRefreshTask(this, 6));
        }
        if (lastRefreshTime == Long.MAX_VALUE) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * Long.MAX_VALUE marks "not yet stamped"; refreshIfExpired replaces it on its first call.
     */
    public long lastRefreshTime = Long.MAX_VALUE;

    /**
     * Opens the detail screen with an empty list, at most once, because the flag is cleared first.
     * With location "detail" it opens regardless of country. With "list" it returns without
     * clearing the flag, so every later call returns the same way. With null, empty or any other
     * value, it opens only if Config.isCountryFetched; otherwise the flag stays set, and a later
     * onHiddenChanged(false) can try again.
     */
    public final void openDetailIfNeeded() {
        if (!isSavedStateNull) {
            return;
        }
        if (!TextUtils.isEmpty(location)) {
            switch (location) {
                case "detail":
                    // Cleared before starting, so a later onHiddenChanged cannot open it a second
                    // time.
                    isSavedStateNull = false;
                    LannetroDetailsActivity.start(DEFAULT_FLAG, getActivity(), new ArrayList<>());
                    return;
                case "list":
                    return;
                default:
                    break;
            }
        }
        if (Config.isCountryFetched) {
            isSavedStateNull = false;
            LannetroDetailsActivity.start(DEFAULT_FLAG, getActivity(), new ArrayList<>());

        }
    }

    /**
     * Applies status broadcasts to the item in the presenter's list whose id equals
     * key_article_id. A null id, an empty or null list, or an unmatched id changes nothing.
     */
    public final class StatusReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_LANNETRO_STATUS_LIKE".equals(action)) {
                String articleId = intent.getStringExtra("key_article_id");
                if (articleId != null) {
                    int pos = -1;
                    // A missing key_like_status counts as an unlike, so the count drops by one.
                    boolean likeStatus = intent.getBooleanExtra("key_like_status", false);
                    List<ListVideo> videos = presenter.videos;
                    if (videos != null && !videos.isEmpty()) {
                        for (ListVideo video : videos) {
                            if (articleId.equals(video.id)) {
                                if (likeStatus) {
                                    video.likeNum ++;
                                } else {
                                    video.likeNum --;
                                }
                                // The loop stops at the first match, so with duplicate ids only
                                // the first such item changes.
                                pos = videos.indexOf(video);
                                break;
                            }
                        }
                    }
                    if (pos >= 0) {
                        // The "update" payload reaches the adapter's bind call for this position.
                        adapter.notifyItemChanged(pos, "update");
                    }
                }
            } else if ("ACTION_LANNETRO_STATUS_VIEW".equals(action)) {
                String articleId = intent.getStringExtra("key_article_id");
                int pos = -1;
                if (articleId != null) {
                    List<ListVideo> videos = presenter.videos;
                    if (videos != null && !videos.isEmpty()) {
                        for (ListVideo video : videos) {
                            if (articleId.equals(video.id)) {
                                video.viewNum ++;
                                // Marks the item as played in addition to counting the view.
                                video.isPlayed = true;
                                pos = videos.indexOf(video);
                                break;
                            }
                        }
                    }
                }
                if (pos >= 0) {
                    adapter.notifyItemChanged(pos, "update");
                }
            } else if ("ACTION_LANNETRO_STATUS_COMMENT".equals(action)) {
                int count = intent.getIntExtra("Lannetro_comment_count", 0);
                String articleId = intent.getStringExtra("key_article_id");
                // The comment count is replaced rather than incremented, and only when the extra
                // is positive; a missing extra reads as 0 and is ignored.
                if (count > 0) {
                    if (articleId != null) {
                        List<ListVideo> videos = presenter.videos;
                        if (videos != null && !videos.isEmpty()) {
                            for (ListVideo video : videos) {
                                if (articleId.equals(video.id)) {
                                    video.commentNum = count;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if ("ACTION_LANNETRO_STATUS_SHARE".equals(action)) {
                String articleId = intent.getStringExtra("key_article_id");
                if (articleId != null) {
                    List<ListVideo> videos = presenter.videos;
                    if (videos != null && !videos.isEmpty()) {
                        for (ListVideo video : videos) {
                            if (articleId.equals(video.id)) {
                                // isShare makes the share count rise at most once per item,
                                // however many share broadcasts arrive.
                                if (!video.isShare){
                                    video.shareNum ++;
                                    video.isShare = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
