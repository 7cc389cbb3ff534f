/*
 * Shows a paged conversation list that the ConversationViewModel reads from the database. It
 * chooses the stranger or the full list by the ARG_STRANGER flag. A LoadService wraps the refresh
 * layout and swaps in loading, empty, error and no-network pages. loadData syncs the server's chat
 * list into the database through ConversationSyncObserver, and the database change reaches the
 * list through LiveData. The loading flag blocks overlapping syncs. While it is set, the list
 * observer leaves the page state to the sync's own onComplete or onError.
 */
package com.fentedex.news.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.chat.adapter.ConversationAdapter;
import com.fentedex.news.chat.callback.ConversationEmptyCallback;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.chat.viewmodel.ConversationViewModel;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.ConnectException;
import java.util.List;

import app.chat.send.ConversationSyncObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat list of the inbox (or, with ARG_STRANGER, the list of strangers' chats). Rows come from
 * the chat database; loadData syncs the server's chat list into it.
 */
public class ConversationFragment extends SmartBaseFragment {

    /**
     * Argument key; true selects the stranger list.
     */
    public static final String ARG_STRANGER = "ARG_STRANGER";

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ConversationAdapter adapter;
    public LoadService loadService;
    public boolean isStranger;
    /**
     * True from a sync's subscription until its onComplete or onError.
     */
    public boolean loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments mean the main inbox.
        isStranger = getArguments() != null && getArguments().getBoolean(ARG_STRANGER, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversation, container, false);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recycler);
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ConversationEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new NoNetErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build();
        // The listener given to register shows the loading page again and restarts the sync.
        loadService = loadSir.register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            loadData();
        });
        // The service's wrapping layout becomes the fragment's view in place of the inflated root,
        // so status pages can replace the refresh layout.
        return loadService.loadLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-to-refresh is used, because the rows come from the database's paged list.
        refreshLayout.setEnableLoadMore(false);
        NewsHeader header = new NewsHeader(requireContext());
        header.setLoadingText(getString(R.string.refresh));
        refreshLayout.setRefreshHeader(header);
        // A pull during a running sync hits the loading guard, and the running sync's completion
        // ends the refresh.
        refreshLayout.setOnRefreshListener(layout -> loadData());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConversationAdapter(isStranger);
        recyclerView.setAdapter(adapter);

        ConversationViewModel viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        LiveData<PagedList<Conversation>> source = isStranger ? viewModel.strangerConversations : viewModel.conversations;
        source.observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            // During a sync an interim empty list does not flash the empty page; onComplete or
            // onError decides the page instead.
            if (!loading) {
                showListState();
            }
        });
        loadData();
    }

    /** Shows the list, or the empty page when no conversation is stored. */
    public void showListState() {
        // Does nothing until onCreateView has created the service.
        if (loadService == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(ConversationEmptyCallback.class);
        }
    }

    /** Fetches the server's chat list and stores a conversation for each message. */
    public void loadData() {
        if (loading) {
            return;
        }
        // The sync observer stores the response in doOnNext, which still runs on the io thread
        // before the switch to the main thread. That is why the subscriber's own onNext has
        // nothing to do.
        ConversationSyncObserver sync = new ConversationSyncObserver();
        ApiClient.createService(ApiService.class).getChatList()
                .subscribeOn(Schedulers.io())
                .doOnNext(sync::onNext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBaseResponse<List<ChatMessage>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe on the calling thread,
                        // so a second loadData right after this one already sees loading as true.
                        loading = true;
                    }

                    @Override
                    public void onNext(CircleBaseResponse<List<ChatMessage>> response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Skips UI updates once the fragment is detached or its views are not set
                        // up.
                        if (isDetached() || refreshLayout == null) {
                            return;
                        }
                        // Ends the pull-to-refresh in its failed state.
                        refreshLayout.finishRefresh(false);
                        // The error page appears only when no stored rows exist; otherwise the
                        // stale list stays visible. A ConnectException picks the no-network page
                        // and any other error the generic one.
                        if (adapter.getItemCount() == 0) {
                            loadService.showCallback(e instanceof ConnectException ? NoNetErrorCallback.class : ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        if (isDetached() || refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // After a successful sync the page shows the list, or the empty page when
                        // no row is stored.
                        showListState();
                    }
                });
    }
}
