/*
 * Paged list of one user's followers, built on BaseRefreshFragment. loadData clears the list and
 * the cursor, then calls loadMore. loadMore requests a page from ApiService.userFollowers on an io
 * thread and hands the result to MyFollowersSubscriber on the main thread. LoadSir shows the
 * loading, empty, error and no-network states over the refresh layout. Its reload listener and a
 * FollowLabelEvent subscription both route back into this fragment. handleLoadError chooses a
 * full-page state or a toast, depending on whether anything is listed.
 */
package com.fentedex.news.myfollow;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.auth.DispatchConsumer;
import com.fentedex.news.base.BaseRefreshFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.MyFollowersEmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;

import java.net.ConnectException;
import java.util.ArrayList;

import app.model.event.FollowLabelEvent;
import app.myfollow.MyFollowersReloadListener;
import app.myfollow.MyFollowersSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The followers of one user, 20 a page; each page after the first starts after the last id
 * received (pageCursor).
 */
public class MyFollowersFragment extends BaseRefreshFragment {

    /**
     * Read from ARG_USER_ID in onCreate and sent with every page request.
     */
    public String userId;
    /** The id of the last follower received; null asks for the first page. */
    public String pageCursor;
    /**
     * Passed to the adapter when it is created; loadData reports removals to the adapter after
     * clearing this list.
     */
    public final ArrayList<FollowLabelData> followers = new ArrayList<>();
    public MyFollowingAdapter adapter;

    public static MyFollowersFragment newInstance(String userId) {
        MyFollowersFragment fragment = new MyFollowersFragment();
        Bundle args = new Bundle();
        args.putString("ARG_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("ARG_USER_ID");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FollowLabelEvent is handled by DispatchConsumer on the main thread, and the subscription
        // is registered through the base class's subscribe2.
        subscribe2(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 4)));
    }

    @Override
    public void initView(View root) {
        adapter = new MyFollowingAdapter(getActivity(), followers, "People");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initLoadService() {
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new MyFollowersEmptyCallback());
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        // Loading is the default state, so the page shows it until a result or an error switches
        // to another state.
        builder.defaultCallback = LoadingCallback.class;
        // Registered over refreshLayout, so the state views cover the list area, and a reload
        // request goes to MyFollowersReloadListener.
        loadService = new LoadSir(builder).register(refreshLayout, new MyFollowersReloadListener(this));
    }

    public void showLoadState(Class<? extends Callback> cls) {
        showState(cls);
    }

    /** Loads the first page again, replacing the list. */
    @Override
    public void loadData() {
        // The size is saved before clearing so the adapter can be told how many rows went away;
        // with 40 rows, rows 0 to 39 are reported as removed.
        int oldSize = followers.size();
        followers.clear();
        if (adapter != null && oldSize > 0) {
            adapter.notifyItemRangeRemoved(0, oldSize);
        }
        // A null cursor makes the next request fetch the first page.
        pageCursor = null;
        // Clears the no-more-data flag that an earlier last page may have set, so loading more
        // works again after the refresh.
        refreshLayout.resetNoMoreData();
        loadMore();
        // loadMore only starts the request without waiting for it, so this stops the refresh
        // indicator before the first page arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Asks for 20 followers after pageCursor; the response goes to MyFollowersSubscriber,
        // which holds this fragment.
        ApiClient.createService(ApiService.class).userFollowers(userId, pageCursor, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFollowersSubscriber(this));
    }

    /**
     * With nothing listed the full-page error shows; otherwise a toast, and the list stays.
     */
    public static void handleLoadError(MyFollowersFragment fragment, Throwable e, boolean isLoadMore) {
        // With an empty list there is nothing worth keeping on screen, so the whole page switches
        // to an error state.
        if (fragment.followers.isEmpty()) {
            // A ConnectException selects the no-network state; any other failure selects the
            // generic error.
            fragment.showLoadState(e instanceof ConnectException ? NoNetErrorCallback.class : ErrorCallback.class);
        } else if (fragment.getContext() != null) {
            // The toast uses the same split: no_connect for a ConnectException, and time_out for
            // everything else.
            Toast.makeText(fragment.getContext(), BaseApp.getAppContext().getString(e instanceof ConnectException ? R.string.no_connect : R.string.time_out), Toast.LENGTH_LONG).show();
        }
        // Ends whichever indicator the failed request belongs to, so the layout does not stay in
        // its loading state.
        if (isLoadMore) {
            fragment.refreshLayout.finishLoadMore();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
