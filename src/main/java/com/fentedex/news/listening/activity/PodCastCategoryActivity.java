/*
 * Both modes share one screen. The intent's is_pod_cast flag picks the title, the presenter's
 * mode, the adapter's mode and whether the list pages. The presenter loads the data, and this
 * activity, as its CategoryView, shows it through the adapter, the refresh layout and the
 * load-state service. Pull-to-refresh and load-more go straight to the presenter. In follow mode,
 * follow events are observed too. Subscriptions are held in one CompositeDisposable, which is
 * disposed in onDestroy.
 */
package com.fentedex.news.listening.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.follow.homepage.FollowActionConsumer;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.lannetro.loadsir.NoInternetCallback;
import com.fentedex.news.listening.adapter.PodCastListAdapter;
import com.fentedex.news.listening.presenter.PodCastCategoryPresenter;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model.event.FollowLabelEvent;
import app.refresh.OnLoadMoreListener;
import app.refresh.OnRefreshListener;
import app.util.ToastUtils;
import audio.AudioFollowSource;
import contract.CategoryView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import playlist.PodcastCategoryReloadListener;
import refresh.RefreshLayout;

/**
 * The audio labels of one podcast channel ("is_pod_cast" true, with "channel_id" and
 * "channel_name"), or the audio labels the user follows ("is_pod_cast" false).
 */
public class PodCastCategoryActivity extends NewsBaseActivity implements CategoryView, OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public PodCastListAdapter adapter;
    public LoadService loadService;
    public PodCastCategoryPresenter presenter;
    /** Set in follow mode: a change to an audio follow reloads the list. */
    public AudioFollowSource audioFollowSource;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_category);
        // A missing extra reads as false, so an intent without it opens follow mode.
        boolean isPodCast = getIntent().getBooleanExtra("is_pod_cast", false);
        String channelName = getIntent().getStringExtra("channel_name");
        ((TextView) findViewById(R.id.tv_title)).setText(isPodCast ? channelName : getString(R.string.subscribed));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // channel_id can be null in follow mode, and it is passed on as it is.
        presenter = new PodCastCategoryPresenter(this, getIntent().getStringExtra("channel_id"), isPodCast);
        adapter = new PodCastListAdapter(this, isPodCast);
        // The adapter's items are taken from the presenter once, here.
        adapter.items = presenter.getFollowLabelData();
        RecyclerView recyclerView = findViewById(R.id.ry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        NewsFooter footer = new NewsFooter(this);
        footer.setNoMoreDataText(getString(R.string.no_more_info));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The followed list comes in one piece; only a channel pages.
        refreshLayout.setEnableLoadMore(isPodCast);

        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoInternetCallback());
        // The loading view is shown first, before any data has arrived.
        builder.defaultCallback = LoadingCallback.class;
        // The load service wraps the refresh layout, so its loading, empty, error and no-internet
        // views take the list's place. A reload from those states goes to the reload listener
        // built on this activity.
        loadService = new LoadSir(builder).register(refreshLayout, new PodcastCategoryReloadListener(this));

        // Follow mode only. audioFollowSource points at the presenter's refresh, and
        // FollowLabelEvent is observed on the main thread.
        if (!isPodCast) {
            audioFollowSource = presenter::refresh;
            disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FollowActionConsumer(this, 1)));
        }
        // Runs last, once the adapter, the refresh layout and the load service are set up.
        presenter.refresh();
    }

    public void showToast(@StringRes int textResId) {
        ToastUtils.showResToast(textResId);
    }

    @Override
    public void onRefresh(@NonNull SmartRefreshLayout layout) {
        // A pull gets the presenter to load the list from the beginning.
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Reachable only in podcast mode, the only mode where load-more is enabled.
        presenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the follow-event subscription, so events can no longer reach this activity once it
        // is destroyed.
        disposables.dispose();
    }
}
