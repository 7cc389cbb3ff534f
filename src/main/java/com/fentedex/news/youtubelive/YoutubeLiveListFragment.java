/*
 * Shows a live channel's lives as a paged RecyclerView whose rows come from the presenter, inside
 * a load-state layout. onCreateView reads liveId and builds the LoadSir states. initView connects
 * paging to the presenter. loadData asks the presenter to refresh with the current sortOrder and
 * liveId. The presenter then drives the screen through the view methods: showState swaps the load
 * state, and the finish methods end the refresh layout's loading. toggleSortOrder empties the
 * shown list and starts a fresh load in the other order.
 */
package com.fentedex.news.youtubelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvpbase.BaseFragment;
import com.fentedex.news.lannetro.activity.ReloadListener;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.youtubelive.adapter.YoutubeLiveListAdapter;
import com.fentedex.news.youtubelive.model.YoutubeLiveListModel;
import com.fentedex.news.youtubelive.presenter.YoutubeLiveListPresenter;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ToastUtils;
import liveview.YoutubeLiveListView;

/**
 * The list of lives shown under a live ("live_id"), newest or oldest first; the sort order is
 * switched by the live page's order button.
 */
public class YoutubeLiveListFragment extends BaseFragment<YoutubeLiveListPresenter, YoutubeLiveListModel> implements YoutubeLiveListView {
    /**
     * Read from the "live_id" argument in onCreateView; it stays null when the fragment has no
     * arguments.
     */
    public String liveId;
    /** 0 newest first, 1 oldest first: the sortType the list is asked for. */
    public int sortOrder;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadService loadService;

    /**
     * Use this instead of the constructor, so liveId is kept in the arguments Bundle when the
     * fragment is re-created.
     */
    public static YoutubeLiveListFragment newInstance(String liveId) {
        YoutubeLiveListFragment fragment = new YoutubeLiveListFragment();
        Bundle args = new Bundle();
        args.putString("live_id", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Flips the sort order and loads the list again from its start. */
    public static void toggleSortOrder(YoutubeLiveListFragment fragment) {
        // Any value other than 0 becomes 0, so the order only moves between 0 and 1: 0 becomes 1,
        // and 1 becomes 0.
        fragment.sortOrder = fragment.sortOrder == 0 ? 1 : 0;
        // The old rows are dropped and the adapter is told at once, so rows in the old order are
        // not shown while the new load runs. This needs onCreateView and initView to have run
        // first, since it uses loadService and the recycler's adapter.
        fragment.mPresenter.articles.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            liveId = getArguments().getString("live_id");
        }
        View view = inflater.inflate(R.layout.fragment_youtube_live_list, container, false);
        // LoadingCallback is the default, so the list opens in the loading state until the
        // presenter calls showState; the service's layout, not view, is returned as the fragment's
        // root.
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.setDefaultCallback(LoadingCallback.class);
        loadService = new LoadSir(builder).register(view, new ReloadListener(this, 1));
        return loadService.loadLayout;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.ry);
        // Pull-to-refresh is off, so the first load comes only from loadData and later pages only
        // from pulling up at the end; loadMore gets liveId but never sortOrder.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.loadMore(liveId));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new YoutubeLiveListAdapter(requireActivity(), mPresenter));
    }

    @Override
    public void loadData() {
        mPresenter.refresh(sortOrder, liveId);
    }

    @Override
    public void showState(Class<? extends Callback> state) {
        loadService.showCallback(state);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showTextToast(message);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
