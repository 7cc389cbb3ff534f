/*
 * Shows one channel's list of tribes, and the channel id picks one of three server sources: the
 * popular ranking, the signed-in user's tribes, or a paged channel list. onCreate reads the
 * ChannelData argument that onViewCreated and loadData depend on. onViewCreated builds the adapter
 * over the shared tribes list and starts the first load. Each load resets or appends to tribes,
 * and an anonymous TribeObserver switches the LoadSir wrapper between loading, empty, error and
 * success pages. Later loads come from load-more paging and from refreshIfStale when the popular
 * tab is shown again, and the my_tribes list also subscribes to TribeInfoEvent posts on the event
 * bus.
 */
package com.fentedex.news.tribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.fragment.FragmentEventConsumer;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.adapter.TribeListAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.UserTribeList;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.MyTribesEmptyCallback2;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.TimeoutErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import app.tribe.callbacks.FragmentReloadListener;
import app.refresh.OnLoadMoreListener;
import app.tribe.ui.TribeInfoEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import refresh.RefreshLayout;

public class TribeListFragment extends Fragment implements OnLoadMoreListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Wraps the inflated layout so the list area can be swapped for loading, empty or error pages;
     * it is set in onCreateView.
     */
    public LoadService loadService;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ChannelData channelData;

    public TribeListAdapter adapter;
    /**
     * Holds the items the adapter shows. A full load clears it and every successful response
     * appends to it, so its last id serves as the paging cursor.
     */
    public final ArrayList<TribeInfo> tribes = new ArrayList<>();

    /**
     * Time in ms of the last full (non-paging) load, which refreshIfStale compares against ten
     * minutes.
     */
    public long lastRefreshTime;
    /**
     * Holds the event bus subscription made in onCreate, which is released in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_followtopics_list, container,false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(0, R.string.no_related_content, 0));
        builder.addCallback(new MyTribesEmptyCallback2());
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.addCallback(new TimeoutErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(rootView, new FragmentReloadListener(this, 0));
        // Returns the LoadSir wrapper instead of rootView, so the state pages take the fragment's
        // place; LoadingCallback is the default page until the first result arrives.
        return loadService.loadLayout;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.list);
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, and load-more is on only for channels other than popular_on_more
        // and my_tribes, because loadData ignores the paging cursor for those two. channelData
        // must already be set from the fragment arguments in onCreate.
        refreshLayout.setEnableLoadMore(!TextUtils.equals("popular_on_more", channelData.channelId) && !TextUtils.equals("my_tribes", channelData.channelId));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshFooter(new NewsFooter(getContext()));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        adapter = new TribeListAdapter(channelData.channelId, false, tribes);
        recyclerView.setAdapter(adapter);

        // The first load replaces the list and resets lastRefreshTime.
        loadData(false);
    }

    public final void loadData(final boolean isLoadMore) {
        if (!isLoadMore) {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Builds the paging cursor: the id of the last tribe held, or "first" for a full load or
        // an empty list. With tribes ending in id "t42", a load-more sends "t42".
        final String token = isLoadMore && !tribes.isEmpty() ? tribes.get(tribes.size() - 1).id : "first";
        Observable<?> ob;
        if (TextUtils.equals(channelData.channelId, "popular_on_more")) {
            // The popular ranking is requested with fixed arguments and no cursor.
            Observable<BaseResponse<List<TribeInfo>>> tmp = ApiClient.createService(ApiService.class).tribeRanking("", 2);
            ob = RxSchedulingHelpers.ioToMain(tmp);
        } else if (TextUtils.equals(channelData.channelId, "my_tribes")) {
            Observable<BaseResponse<UserTribeList>> tmp = ApiClient.createService(ApiService.class).userTribes(AccountManager.getInstance().userId, 1);
            // User tribes arrive wrapped in UserTribeList. UserTribesMapper reshapes that response
            // into BaseResponse<List<TribeInfo>>, so onNext can cast all three sources the same
            // way.
            ob = RxSchedulingHelpers.ioToMain(tmp)
                    .map(new UserTribesMapper());
        } else {
            // Other channels page by cursor, asking for 20 tribes per request.
            Observable<BaseResponse<List<TribeInfo>>> tmp = ApiClient.createService(ApiService.class).channelTribes(channelData.channelId, token, 20);
            ob = RxSchedulingHelpers.ioToMain(tmp);
        }
        ob.subscribe(new TribeObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object t) {
                // Results that arrive after the fragment is detached are dropped.
                if (isDetached()) {
                    return;
                }
                BaseResponse<List<TribeInfo>> response = (BaseResponse<List<TribeInfo>>) t;
                // bizCode 10000 is the success code. Any other code goes to onError with null,
                // which shows the generic error page if the list is empty.
                if (response.bizCode == 10000) {
                    List<TribeInfo> body = response.data;
                    // A full load replaces the list; a load-more appends to it.
                    if (!isLoadMore) {
                        tribes.clear();
                    }
                    // The my_tribes result is handed to TribeBatchHelper with a CallbackDispatcher
                    // instead of being shown here.
                    if (TextUtils.equals(channelData.channelId, "my_tribes")) {
                        TribeBatchHelper.process(body, new CallbackDispatcher(this, 3));
                        return;
                    }
                    showResult(body);
                } else {
                    onError(null);
                }
            }

            public final void showResult(List<TribeInfo> tribeInfo) {
                // Emptiness is judged on the whole list after appending, so an empty page that
                // follows earlier pages keeps the list visible.
                tribes.addAll(tribeInfo);
                if (tribes.isEmpty()) {
                    if (TextUtils.equals(channelData.channelId, "my_tribes")) {
                        loadService.showCallback(MyTribesEmptyCallback2.class);
                    } else {
                        loadService.showCallback(EmptyCallback.class);
                    }
                } else {
                    // An empty page on a non-empty list marks the end of paging; otherwise the
                    // footer is closed and the adapter is redrawn.
                    if (tribeInfo.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDetached()) {
                    return;
                }
                // The load-more footer is closed on every error.
                refreshLayout.finishLoadMore();
                // An error page replaces the content only when nothing is shown yet; with items
                // present, the list stays. A null error, as from a bad bizCode, matches no network
                // type and falls through to ErrorCallback.
                if (tribes.isEmpty()) {
                    if (e instanceof ConnectException || e instanceof UnknownHostException) {
                        loadService.showCallback(NoNetErrorCallback.class);
                    } else if (e instanceof SocketTimeoutException) {
                        loadService.showCallback(TimeoutErrorCallback.class);
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // channelData comes only from this argument, and onViewCreated and loadData read it
            // without a null check.
            channelData = getArguments().getParcelable("KEY_CHANNEL_DATA");
        }
        // After recreation, the hidden flag saved by onSaveInstanceState is reapplied through a
        // transaction. commitAllowingStateLoss lets the commit go through even when the state has
        // already been saved.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                FragmentTransaction ft = manager.beginTransaction();
                if (isHidden) {
                    ft.hide(TribeListFragment.this);
                } else {
                    ft.show(TribeListFragment.this);
                }
                ft.commitAllowingStateLoss();
            }
        }
        final ChannelData finaldata = channelData;
        // Only the my_tribes list listens for TribeInfoEvent, which TribeManager posts after a
        // tribe is left. Events are delivered on the main thread to a FragmentEventConsumer.
        if (finaldata != null && TextUtils.equals(finaldata.channelId, "my_tribes")) {
            Disposable d = RxEventBus.Holder.INSTANCE.observeEvents(TribeInfoEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentEventConsumer(this, 3));
            disposables.add(d);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again may reload the popular list if it is stale.
        if (!hidden) {
            refreshIfStale();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back to restore the shown or hidden state.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging load: keeps the current list and sends the last tribe id as the cursor.
        loadData(true);
    }

    // Reloads the popular list when it is shown again after more than ten minutes.
    public final void refreshIfStale() {
        // The fragment must be attached before the parent or the visibility hints are read.
        if (!isAdded()) {
            return;
        }
        Fragment parent = getParentFragment();
        // Every check must pass. A parent must exist and be visible and shown, this fragment must
        // be visible and shown, and the channel must be popular_on_more. More than 600000 ms must
        // also have passed: a last load at t and a show at t + 11 min gives 660000 ms, so the list
        // reloads.
        if (parent != null && parent.getUserVisibleHint()
                && !parent.isHidden() && getUserVisibleHint()
                && !isHidden() && TextUtils.equals(channelData.channelId, "popular_on_more")
                && System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000) {
            loadData(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the TribeInfoEvent subscription added in onCreate.
        RxEventBus.unregister(disposables);
    }

    /**
     * Observer of one tribe list load; the "my_tribes" list comes back to showResult after
     * TribeBatchHelper has stored it.
     */
    public abstract class TribeObserver implements Observer<Object> {
        public final TribeListFragment outer = TribeListFragment.this;

        /**
         * Implemented by the anonymous observer in loadData: it appends the given page and picks
         * the state page to show.
         */
        public abstract void showResult(List<TribeInfo> tribeInfo);
    }
}
