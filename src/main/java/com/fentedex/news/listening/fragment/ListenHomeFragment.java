/*
 * Hosts a pull-to-refresh RecyclerView whose ListenHomeAdapter is built around the presenter, with
 * LoadSir state screens (loading by default, empty, error, no network) bound to the refresh
 * layout. loadData asks the presenter for authors and channel config, and each pull reruns it; the
 * presenter reports back through the view callbacks finishRefresh, notifyDataChanged and
 * showCallback. Two event-bus subscriptions made in initView reload authors after audio follow
 * changes and redraw the first row on load events, and are handed back in onDestroy. The
 * presenter's tip view is hidden whenever the fragment is hidden or stopped.
 */
package com.fentedex.news.listening.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.LoadEvent;
import app.model.event.FollowLabelEvent;
import app.listen.ListenReloadListener;
import view.ListenHomeView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseFragment;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.listening.adapter.ListenHomeAdapter;
import com.fentedex.news.listening.model.ListenHomeModel;
import com.fentedex.news.listening.presenter.ListenHomePagePresenter;
import com.fentedex.news.widget.loadsir.callback.Callback;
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

import app.refresh.OnRefreshListener;

public class ListenHomeFragment extends BaseFragment<ListenHomePagePresenter, ListenHomeModel> implements OnRefreshListener, ListenHomeView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ListenHomeAdapter adapter;
    public LoadService loadService;
    /**
     * Collects both event-bus subscriptions from initView so onDestroy can release them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only labels whose followType is exactly "Audio" trigger a fresh author request; null label
     * data and other follow types are ignored.
     */
    public static void onFollowLabelEvent(ListenHomeFragment fragment, FollowLabelEvent event) {
        FollowLabelData labelData = event.labelData;
        if (labelData != null && TextUtils.equals(labelData.followType, "Audio")) {
            fragment.mPresenter.getListenAuthors();
        }
    }

    /**
     * Redraws only adapter position 0, and only when the presenter's subscribed list exists and
     * has at least one author; otherwise a LoadEvent changes nothing.
     */
    public static void notifySubscribedChanged(ListenHomeFragment fragment) {
        if (fragment.adapter != null && fragment.mPresenter.getSubscribedList() != null
                && fragment.mPresenter.getSubscribedList().followLabelDataList != null
                && fragment.mPresenter.getSubscribedList().followLabelDataList.size() > 0) {
            fragment.adapter.notifyItemChanged(0);
        }
    }

    @Override
    public final void showCallback(Class<? extends Callback> callback) {
        // loadService is created in initView, so state changes requested before then are ignored
        // rather than failing.
        if (loadService != null) {
            loadService.showCallback(callback);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listen_home, container, false);
    }

    @Override
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        NewsHeader header = new NewsHeader(getContext());
        header.setLoadingText(getString(R.string.refresh));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // The adapter is handed the presenter, so mPresenter must already be set when initView
        // runs.
        adapter = new ListenHomeAdapter(getActivity(), this, mPresenter);
        recyclerView.setAdapter(adapter);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        // State screens are bound to the refresh layout and start in the loading state; the reload
        // listener receives this fragment.
        loadService = new LoadSir(builder).register(refreshLayout, new ListenReloadListener(this));
        RxEventBus eventBus = RxEventBus.Holder.INSTANCE;
        // follow 事件
        io.reactivex.Flowable<FollowLabelEvent> followEvents = eventBus.observeEvents(FollowLabelEvent.class);
        // Both handlers touch the presenter or adapter, so events are delivered on the main
        // thread.
        io.reactivex.disposables.Disposable followDisposable = followEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onFollowLabelEvent(this, event));
        disposables.add(followDisposable);

        disposables.add(eventBus.observeEvents(LoadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> notifySubscribedChanged(this)));
    }

    @Override
    public final void loadData() {
        // Both requests run on the first load and again on every pull-to-refresh.
        mPresenter.getListenAuthors();
        mPresenter.getListenChannelConfig();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passes the subscriptions collected in initView to the event bus to unregister.
        RxEventBus.unregister(disposables);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mPresenter.hideTipView();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // When the fragment is hidden, onHiddenChanged has already hidden the tip, so stopping
        // only does it for a visible fragment.
        if (!isHidden()) {
            mPresenter.hideTipView();
        }
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // A pull reloads everything; finishRefresh is the callback that ends the pull animation.
        loadData();
    }

    @Override
    public final void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public final void notifyDataChanged() {
        // adapter is null before initView, so earlier data notifications are dropped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
