/*
 * Lists the tribes of the user whose id comes in the arguments, fetched from the server when the
 * view opens and on each pull-to-refresh. onViewCreated wires the refresh layout, an adapter over
 * myTribes and a LoadSir page switcher, then calls loadData. Replies arrive on the main thread at
 * onTribes or onError. onTribes refills myTribes in place, so the adapter holding that same list
 * sees the change. For the signed-in user it also hands the tribes to TribeBatchHelper with a
 * LoadTask, and showTribes chooses between the list and the empty page.
 */
package com.fentedex.news.tribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.fragment.FragmentReloadListener;
import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.adapter.TribeListAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.UserTribeList;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.ConnectException;
import java.util.ArrayList;

import app.tribe.callbacks.MyTribesFinishListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The tribes a user has joined. For the signed-in user the list is also stored, so the other
 * screens see the same joins.
 */
public class MyTribesFragment extends SmartBaseFragment {

    /** Holds the fragment while the joined tribes are written to the database. */
    public static final class LoadTask {
        public final MyTribesFragment fragment;

        public LoadTask(MyTribesFragment fragment) {
            this.fragment = fragment;
        }
    }

    public String userId;
    /**
     * Final and filled in place: the adapter is built on this very list object, so swapping in a
     * new list would leave the adapter showing old rows.
     */
    public final ArrayList<TribeInfo> myTribes = new ArrayList<>();
    /**
     * These view-side fields stay null until onCreateView and onViewCreated run, which is why the
     * reply handlers and showTribes check them first.
     */
    public TribeListAdapter adapter;
    public LoadService loadService;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * The user id travels in the arguments bundle under ARG_USER_ID, so it is still there when the
     * system recreates the fragment; a null id is stored as is and later sent to the server.
     */
    public static MyTribesFragment newInstance(String userId) {
        MyTribesFragment fragment = new MyTribesFragment();
        Bundle args = new Bundle();
        args.putString("ARG_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both views are looked up here so they exist before onViewCreated wires them.
        View root = inflater.inflate(R.layout.fragment_conversation, container, false);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recycler);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the id is null, and the request is still made with it.
        userId = getArguments() != null ? getArguments().getString("ARG_USER_ID") : null;
        // Only pull-to-refresh is used; loadData always asks for page 0, so there is nothing
        // further to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        adapter = new TribeListAdapter("my_tribes", false, myTribes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // LoadSir wraps refreshLayout and starts on the loading page; reload taps on its error
        // pages go to FragmentReloadListener.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback(R.string.no_related_content))
                .addCallback(new ErrorCallback())
                .addCallback(new NoNetErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(refreshLayout, new FragmentReloadListener(this, 2));
        // The first fetch starts only after the adapter and load service exist, because both reply
        // handlers use them.
        loadData();
    }

    public void loadData() {
        // The request runs on the io scheduler and the reply is observed on the main thread, where
        // the views may be changed.
        ApiClient.createService(ApiService.class).userTribes(userId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTribes, this::onError);
    }

    private void onTribes(BaseResponse<UserTribeList> response) {
        // A reply can come after the fragment has left, and this guard skips all view work then.
        if (isDetached() || refreshLayout == null) {
            return;
        }
        // The refresh spinner stops on every reply, whether good or bad.
        refreshLayout.finishRefresh();
        // Any bizCode other than 10000, or a reply with no data, shows the error page even if rows
        // are already listed, and myTribes keeps its old contents.
        if (response.bizCode != 10000 || response.data == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        // Clearing and then adding keeps the same list object; a null tribes field leaves the list
        // empty, which leads to the empty page.
        myTribes.clear();
        if (response.data.tribes != null) {
            myTribes.addAll(response.data.tribes);
        }
        showTribes();
        // The tribes are passed on for storing only when the listed user is the signed-in one;
        // TextUtils.equals also counts two nulls as equal, and the raw response list is passed,
        // which may be null.
        if (TextUtils.equals(userId, AccountManager.getInstance().userId)) {
            TribeBatchHelper.process(response.data.tribes, new MyTribesFinishListener(new LoadTask(this)));
        }
    }

    private void onError(Throwable e) {
        if (isDetached() || refreshLayout == null) {
            return;
        }
        // finishRefresh(false) marks the pull as failed. The error page appears only when nothing
        // is listed, so a failed refresh keeps the old rows. A ConnectException shows the
        // no-network page, and any other error shows the generic one.
        refreshLayout.finishRefresh(false);
        if (myTribes.isEmpty()) {
            loadService.showCallback(e instanceof ConnectException ? NoNetErrorCallback.class : ErrorCallback.class);
        }
    }

    /** Shows myTribes, or the empty page. */
    public void showTribes() {
        // Returns early when onViewCreated has not yet built the adapter and the load service.
        if (adapter == null || loadService == null) {
            return;
        }
        // The whole list is redrawn because its contents were replaced wholesale.
        adapter.notifyDataSetChanged();
        if (myTribes.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }
}
