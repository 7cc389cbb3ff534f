/*
 * Base for list screens with pull-to-refresh and load-more; subclasses supply initView, loadData
 * and loadMore. onCreateView inflates one fixed layout. onViewCreated then configures the
 * SmartRefreshLayout header, footer and listener, calls initView, and wraps the layout in LoadSir
 * state views whose default is loading. The first loadData happens when the fragment first becomes
 * visible; after that, a pull calls loadData and a load-more calls loadMore. RxJava subscriptions
 * collect in a CompositeDisposable that is disposed when the view is destroyed.
 */
package com.fentedex.news.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseRefreshFragment extends SmartBaseFragment implements app.refresh.OnRefreshLoadMoreListener {
    public RecyclerView recyclerView;
    public NewsFooter footer;
    public CompositeDisposable disposable;
    /**
     * Set to false after the first visible load; nothing in this class sets it back, so a
     * recreated view does not load again on its own.
     */
    public boolean firstLoad = true;
    public LoadService<?> loadService;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);

        NewsHeader header = new NewsHeader(getContext());
        header.setLoadingText(getString(R.string.refresh));
        refreshLayout.setRefreshHeader(header);

        footer = new NewsFooter(getContext());
        footer.setNoMoreDataText(getString(R.string.no_more_info));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Load-more may trigger even when the list does not fill the screen, so short first pages
        // can still page forward.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initView(view);
        initLoadService();
    }

    public abstract void initView(View view);

    public void initLoadService() {
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        // Loading is the default callback, so the loading state shows as soon as the service is
        // registered, before any data arrives.
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(refreshLayout, new ReloadDispatchListener(this, 0));
    }

    public final void showState(Class<? extends Callback> cls) {
        // Calls made before initLoadService has run are silently skipped.
        if (loadService != null) {
            loadService.showCallback(cls);
        }
    }

    public final boolean subscribe2(@NonNull io.reactivex.disposables.Disposable d) {
        // Created lazily because onDestroyView disposes the container and sets it to null. A
        // subscription added after the view is recreated therefore gets a fresh container.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        return disposable.add(d);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_follower, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RxEventBus.dispose(disposable);
        disposable = null;
    }

    @Override
    public final void onVisibleToUserChanged(boolean visibleToUser) {
        super.onVisibleToUserChanged(visibleToUser);
        // Loads only on the first change to visible, so switching tabs back and forth does not
        // reload.
        if (visibleToUser && firstLoad) {
            firstLoad = false;
            loadData();
        }
    }

    public abstract void loadData();

    public abstract void loadMore();

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull refresh.RefreshLayout refreshLayout) {
        loadMore();
    }
}
