/*
 * Loads, 20 items at a time, the follow list of one user for one follow type and shows it through
 * MyFollowingAdapter. The adapter shares dataList. Arguments from newInstance are read in
 * onCreate. loadData resets the cursor and replaces the list, while loadMore pages on from lastId
 * and appends. Both send failures to handleLoadError, which picks a full-page error state or a
 * toast depending on whether anything is already shown. Once the view exists, FollowLabelEvent
 * posts are also received on the main thread.
 */
package com.fentedex.news.myfollow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.base.BaseRefreshFragment;
import com.fentedex.news.base.ReloadDispatchListener;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.MyFollowingEmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;

import app.myfollow.FragmentResultConsumer;
import app.model.event.FollowLabelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

public class MyFollowingFragment extends BaseRefreshFragment {

    public static final int firstPage = 0;
    /**
     * Paging cursor: "first" asks for the first page, and after that it holds the id of the last
     * item received. It stays unchanged when a page comes back empty.
     */
    public String lastId;
    public String userId;
    /**
     * True when the shown list is the signed-in user's own, in which case every loaded item is
     * marked as followed.
     */
    public boolean isSelf;
    public MyFollowingAdapter adapter;
    /**
     * The same instance is handed to the adapter, so every change here must be followed by a
     * notify call on the adapter.
     */
    public final ArrayList<FollowLabelData> dataList = new ArrayList<>();
    public String followType;

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static MyFollowingFragment newInstance(String userId, String type) {
        MyFollowingFragment fragment = new MyFollowingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_USER_ID", userId);
        bundle.putString("MyFollowType", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initLoadService() {
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(0, R.string.no_followings_yet, R.string.retry));
        // The People type passes 1 and every other type passes 0, together with the user id.
        builder.addCallback(new MyFollowingEmptyCallback("People".equals(followType) ? 1 : 0, userId));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        // The loading state is shown first, until a response picks another state.
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(refreshLayout, new ReloadDispatchListener(this, 2));
    }

    @Override
    public final void initView(View root) {
        // followType becomes the adapter's tab type, so the Topics type gets the fixed topic logo
        // in every row.
        adapter = new MyFollowingAdapter(getActivity(), dataList, followType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void loadData() {
        // A fresh load always starts from the first page, whatever was loaded before.
        lastId = "first";
        RxSchedulingHelpers.ioToMain(ApiClient.createService(ApiService.class)
                .userFollows(userId, followType, null, lastId, 20, null))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        MyFollowingFragment.this.subscribe2(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        BaseResponse<List<FollowLabelData>> response = (BaseResponse<List<FollowLabelData>>) o;
                        // A late response after the fragment is detached is dropped before it
                        // touches views or state.
                        if (isDetached()) {
                            return;
                        }
                        // Only bizCode 10000 counts as success. Any other code goes to this
                        // observer's own onError, so it takes the same path as a network failure.
                        if (response.bizCode == 10000) {
                            List<FollowLabelData> data = response.data;
                            if (isSelf) {
                                // On one's own list the server flags are overwritten, so every
                                // button starts as followed.
                                for (FollowLabelData item : data) {
                                    item.setFollowed(true);
                                }
                            }
                            if (!data.isEmpty()) {
                                lastId = data.get(data.size() - 1).id;
                            }

                            // The whole list is replaced and redrawn, dropping any pages loaded
                            // earlier.
                            dataList.clear();
                            dataList.addAll(data);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (dataList.isEmpty()) {
                                // The Topics type uses the generic empty state, and other types
                                // use MyFollowingEmptyCallback, which was set up with the user id.
                                if ("Topics".equals(followType)) {
                                    showState(EmptyCallback.class);
                                } else {
                                    showState(MyFollowingEmptyCallback.class);
                                }
                            } else {
                                showState(SuccessCallback.class);
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            onError(new Exception("bizCode=" + response.bizCode));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isDetached()) {
                            return;
                        }
                        handleLoadError(MyFollowingFragment.this, e, false);
                    }
                });
    }

    @Override
    public final void loadMore() {
        RxSchedulingHelpers.ioToMain(ApiClient.createService(ApiService.class)
                .userFollows(userId, followType, null, lastId, 20, null))
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        MyFollowingFragment.this.subscribe2(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        BaseResponse<List<FollowLabelData>> response = (BaseResponse<List<FollowLabelData>>) o;
                        if (isDetached()) {
                            return;
                        }
                        if (response.bizCode == 10000) {
                            List<FollowLabelData> data = response.data;
                            if (isSelf) {
                                for (FollowLabelData item : data) {
                                    item.setFollowed(true);
                                }
                            }
                            if (!data.isEmpty()) {
                                lastId = data.get(data.size() - 1).id;
                            }

                            // The old size is the first inserted position. For example, with 20
                            // rows shown and 20 new ones, rows 20 to 39 are announced as inserted.
                            int start = dataList.size();
                            dataList.addAll(data);
                            if (data.size() > 0 && adapter != null) {
                                adapter.notifyItemRangeInserted(start, data.size());
                            }

                            // The list can only be empty here if it was also empty before this
                            // page.
                            if (dataList.isEmpty()) {
                                if ("Topics".equals(followType)) {
                                    showState(EmptyCallback.class);
                                } else {
                                    showState(MyFollowingEmptyCallback.class);
                                }
                            } else {
                                // An empty page after existing rows means the end of the list. The
                                // no-more-data state is set only when a footer exists.
                                if (data.size() > 0) {
                                    showState(SuccessCallback.class);
                                    refreshLayout.finishLoadMore();
                                } else {
                                    if (footer != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            onError(new Exception("bizCode=" + response.bizCode));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isDetached()) {
                            return;
                        }
                        // Passing true finishes the load-more indicator instead of the refresh
                        // indicator.
                        handleLoadError(MyFollowingFragment.this, e, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void handleLoadError(MyFollowingFragment fragment, Throwable e, boolean isLoadMore) {
        // With nothing on screen, a full-page state replaces the list: a ConnectException gives
        // the no-network state, and any other error gives the generic one. With rows already
        // shown, they stay and only a toast appears.
        if (fragment.dataList.isEmpty()) {
            if (e instanceof ConnectException) {
                fragment.showState(NoNetErrorCallback.class);
            } else {
                fragment.showState(ErrorCallback.class);
            }
        } else {
            if (e instanceof ConnectException) {
                String text = BaseApp.getAppContext().getString(R.string.no_connect);
                // The toast is shown only while the fragment still has a context. Its text comes
                // from the application context.
                if (fragment.getContext() != null) {
                    ToastFactory.makeNormalToast(Toast.LENGTH_LONG, text).show();
                }
            } else {
                String text = BaseApp.getAppContext().getString(R.string.time_out);
                if (fragment.getContext() != null) {
                    ToastFactory.makeNormalToast(Toast.LENGTH_LONG, text).show();
                }
            }
        }
        if (isLoadMore) {
            fragment.refreshLayout.finishLoadMore();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("ARG_USER_ID");
            // isSelf is worked out once, when the fragment is created, from the account's user id
            // at that moment.
            isSelf = TextUtils.equals(AccountManager.getInstance().userId, userId);
            followType = getArguments().getString("MyFollowType");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Event posts are observed on the main thread. As with the network calls, the subscription
        // is handed to subscribe2.
        subscribe2(RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultConsumer(this, 0)));
    }


}
