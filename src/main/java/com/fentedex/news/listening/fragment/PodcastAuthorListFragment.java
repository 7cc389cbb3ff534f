/*
 * Shows one author's audio list, picked by the ARG_AUTHOR_ID argument, as a load-more-only
 * RecyclerView with LoadSir state screens. Every load asks the presenter for 50 items using the
 * current sortType, which the order icon toggles between 0 and 1, and the presenter answers
 * through the view callbacks showCallback, finishLoadMore and showNoMoreData. A start-play button
 * opens PodcastDetailActivity at the first loaded item, and both buttons submit a click report.
 * The shared AudioPlayer from PlaybackConnector is reset when the order of its current list
 * changes, and PairItem events from the event bus are forwarded to the presenter.
 */
package com.fentedex.news.listening.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import app.listening.PairItem;
import app.util.TimeFormatter;
import view.PodcastAuthorView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.mvpbase.BaseFragment;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.fragment.TopicsReloadListener;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.listening.adapter.PodcastAuthorListAdapter;
import com.fentedex.news.listening.model.PodcastAuthorModel;
import com.fentedex.news.listening.presenter.PodcastAuthorPresenter;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import refresh.RefreshLayout;

import app.refresh.OnLoadMoreListener;

public class PodcastAuthorListFragment extends BaseFragment<PodcastAuthorPresenter, PodcastAuthorModel> implements PodcastAuthorView, OnLoadMoreListener, View.OnClickListener{

    public NewsFooter footer;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View startPlayContainer;
    public AppCompatImageView startPlayIcon, orderIcon;
    public TextView startPlayText;
    public LoadService loadService;

    /**
     * Read from the arguments in onCreate; while empty or missing, no audio list is ever
     * requested.
     */
    public String authorId;
    /**
     * 0 shows the descending icon and 1 the ascending one; the value is sent with every load
     * request.
     */
    public int sortType = 0;

    /**
     * Holds the player-event subscription from onCreate until onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * item.key is passed as the playlist name and item.value as the audio id.
     */
    public static void onPlayerChanged(PodcastAuthorListFragment fragment, PairItem item) {
        PodcastAuthorPresenter presenter = fragment.mPresenter;
        // Events that arrive before the presenter exists, or null items, are ignored.
        if (presenter != null && item != null) {
            presenter.notifyPlayerChanged(item.key, item.value);
        }
    }

    @Override
    public final void showCallback(Class<? extends Callback> callback) {
        // The start-play bar appears on the first success state; nothing in this class hides it
        // again.
        if (callback == SuccessCallback.class) {
            startPlayContainer.setVisibility(View.VISIBLE);
        }
        if (loadService != null) {
            loadService.showCallback(callback);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_podcast_list, container, false);
    }

    @Override
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.ry);
        startPlayContainer = view.findViewById(R.id.container_start_play);
        startPlayIcon = view.findViewById(R.id.iv_start_play);
        orderIcon = view.findViewById(R.id.iv_order);
        startPlayText = view.findViewById(R.id.tv_start_play);
        startPlayIcon.setOnClickListener(this);
        orderIcon.setOnClickListener(this);
        startPlayText.setOnClickListener(this);
        footer = new NewsFooter(getContext());
        footer.setNoMoreDataText(getString(R.string.no_more_info));
        refreshLayout.setRefreshFooter(footer);
        // Refresh is off and load-more on; loading while content isn't full lets a short first
        // page keep fetching, and the footer stays visible after the last page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setAdapter(new PodcastAuthorListAdapter(getActivity(), this, mPresenter));
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        // State screens are bound to the refresh layout and start in the loading state.
        loadService = new LoadSir(builder).register(refreshLayout, new TopicsReloadListener(this, 1));
        // 如果当前播放列表和展示的列表一致，更新 order icon
        AudioPlayer player = PlaybackConnector.getInstance().player;
        if (player != null && authorId.equals(player.getPlayListName())) {
            sortType = player.getPlaylistSize();
        }
        // Only 0 and 1 choose an icon; any other value leaves whatever icon the layout set.
        if (sortType == 1) {
            orderIcon.setImageResource(R.drawable.ic_sort_asc);
        } else if (sortType == 0) {
            orderIcon.setImageResource(R.drawable.ic_sort_desc);
        }
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(authorId)) {
            // Requests 50 more with the current sort; no offset is passed, so the page position is
            // not tracked in this fragment.
            mPresenter.loadAudioList(authorId, 50, sortType);
        }
    }

    @Override
    public final void loadData() {
        // Same request as load-more, used for the first page and after a sort change.
        if (!TextUtils.isEmpty(authorId)) {
            mPresenter.loadAudioList(authorId, 50, sortType);
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_order) {
            // Rapid repeated taps are dropped before any state changes, so one toggle can't start
            // overlapping reloads.
            if (TimeFormatter.isDoubleClick()) {
                return;
            }
            // Items are cleared before the sort flips, so the reload starts from an empty list.
            mPresenter.clearData();
            if (sortType == 0) {
                sortType = 1;
                orderIcon.setImageResource(R.drawable.ic_sort_asc);
            } else if (sortType == 1) {
                sortType = 0;
                orderIcon.setImageResource(R.drawable.ic_sort_desc);
            }
            // 如果当前播放列表是该列表，则刷新列表
            AudioPlayer player = PlaybackConnector.getInstance().player;
            // A player playing this author's list is reset, since its order no longer matches the
            // new sort.
            if (player != null && TextUtils.equals(authorId, player.getPlayListName())) {
                player.reset();
            }
            showCallback(LoadingCallback.class);
            // Clears an earlier no-more-data state so load-more works again for the new order.
            refreshLayout.resetNoMoreData();
            refreshLayout.closeHeaderOrFooter();
            loadData();
            Report.Builder reportBuilder = new Report.Builder();
            reportBuilder.itemId = authorId;
            reportBuilder.itemType = "button_click";
            reportBuilder.referrer = "podcast_mainpage_order";
            ReportHelpers.submit(reportBuilder);
        } else if (viewId == R.id.iv_start_play || viewId == R.id.tv_start_play) {
            List<AudioVO> dataList = mPresenter.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                // Opens the detail screen at the first loaded item with the presenter's sort type;
                // with no items nothing opens, but the click is still reported.
                PodcastDetailActivity.start(getActivity(), mPresenter.getSortType(), dataList.get(0).id);
            }
            Report.Builder reportBuilder = new Report.Builder();
            reportBuilder.itemId = authorId;
            reportBuilder.itemType = "button_click";
            reportBuilder.referrer = "podcast_mainpage_starttoplay";
            ReportHelpers.submit(reportBuilder);
        }
    }

    @Override
    public final void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        if (footer == null) {
            return;
        }
        // An empty list gets blank footer text, so no "no more" message sits under an empty page.
        if (mPresenter.getItemCount() > 0) {
            footer.setNoMoreDataText(BaseApp.getAppContext().getString(R.string.no_more_info));
        } else {
            footer.setNoMoreDataText("");
        }
        footer.setNoMoreData(true);
    }

    @Override
    public final void finishLoadMore() {
        // Ends the load-more animation as successful.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authorId = getArguments().getString("ARG_AUTHOR_ID");
        }
        // Subscribed in onCreate rather than initView, so player changes reach the presenter for
        // the fragment's whole lifetime, on the main thread.
        io.reactivex.Flowable<PairItem> playerEvents = RxEventBus.Holder.INSTANCE.observeEvents(PairItem.class);
        io.reactivex.disposables.Disposable playerDisposable = playerEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairItem -> onPlayerChanged(this, pairItem));
        disposables.add(playerDisposable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passes the player-event subscription to the event bus to unregister.
        RxEventBus.unregister(disposables);
    }
}
