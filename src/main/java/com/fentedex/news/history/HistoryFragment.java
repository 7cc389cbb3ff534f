/*
 * Shows the read history as a paged list with an edit mode for deleting many rows at once. refresh
 * clears the shared historyItems list and reloads the first 50 rows through an Rx observable.
 * Load-more appends further pages to the same list. The adapter is built over that list, so every
 * change needs a notify call. selectedItems holds the rows the user has checked: the adapter
 * reports changes through onItemChecked and reads them through isSelected. Delete sends the
 * selection to an observable, and DeleteObserver clears the selection and reloads afterwards.
 */
package com.fentedex.news.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.App;
import com.fentedex.news.RxUtils;
import com.fentedex.news.adapter.CallbackHolder;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.HistoryDao;
import com.fentedex.news.data.ListHistory;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.widget.NewsFooter;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import refresh.RefreshLayout;
import app.refresh.OnLoadMoreListener;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.util.DisplayFormatter;

public class HistoryFragment extends NewsBaseFragment implements View.OnClickListener, HistoryAdapter.SelectionCallback, OnLoadMoreListener {

    /**
     * Offset passed to the first-page query in HistoryLoader, so refresh always starts again from
     * the top.
     */
    public static final int DEFAULT_OFFSET = 0;

    public HistoryAdapter adapter;
    public LoadService loadService;
    public RecyclerView recyclerView;
    public TextView deleteButton;

    public TextView selectButton;
    public ConstraintLayout operationContainer;
    public SmartRefreshLayout refreshLayout;

    public final ArrayList<ListHistory> historyItems = new ArrayList<>();
    /**
     * Rows checked in edit mode. The delete button label and the delete request both read this
     * list, and select-all fills it with every loaded row.
     */
    public final ArrayList<ListHistory> selectedItems = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        // Wraps the inflated layout so loadService can switch between loading, empty and error
        // screens. Loading shows first, until refresh reports a result.
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(0, R.string.no_related_content, 0));
        builder.addCallback(new ErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(root, new ReloadListener());
        // Returns the LoadSir wrapper around root, so its state screens are part of the fragment's
        // view.
        return loadService.loadLayout;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.save_recycler);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is off and only the footer's load-more is used. Load-more does not fire
        // while the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new NewsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this fragment as both owner and selection callback lets the adapter call
        // isSelected and onItemChecked.
        adapter = new HistoryAdapter(this, getActivity(), this.historyItems);
        adapter.setSelectionCallback(this);
        recyclerView.setAdapter(adapter);
        operationContainer = view.findViewById(R.id.operation_container);
        selectButton = view.findViewById(R.id.save_select);
        deleteButton = view.findViewById(R.id.save_delete);
        deleteButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setEditMode(false);
            adapter.setSelectAll(false);
            operationContainer.setVisibility(View.GONE);
            refresh();
        }
    }

    @SuppressLint("CheckResult")
    public final void refresh() {
        // Cleared first so a refresh replaces the pages already loaded instead of adding to them.
        this.historyItems.clear();
        int defaultValue = App.DEFAULT_VALUE;
        HistoryDao historyDao =
                DBManager.getInstance(BaseApp.getAppContext()).historyDao();
        Observable observable = Observable.create(new HistoryLoader(historyDao));
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .subscribe(
                        new Consumer<List<ListHistory>>() {
                            @Override
                            public void accept(List<ListHistory> listHistories) throws Exception {
                                // An empty first page shows the no_related_content screen.
                                // Otherwise the success view is shown, the rows are added, and the
                                // adapter is told to redraw.
                                if (listHistories.isEmpty()) {
                                    loadService.showCallback(EmptyCallback.class);
                                } else {
                                    loadService.showSuccess();
                                    historyItems.addAll(listHistories);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
        // Counts the stored entries so the oldest ones can be trimmed
        RxUtils.applySchedulers(Observable.create(new HistoryCountHandler(historyDao)))
                .subscribe(new HistoryTrimmer());
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_select:
                // Select all marks every loaded row as checked and copies them all into
                // selectedItems. Rows that load-more adds later are not included.
                adapter.setSelectAll(true);
                adapter.notifyDataSetChanged();
                for (ListHistory item : this.historyItems) {
                    item.checked = true;
                }
                // Cleared before addAll so rows that were already checked one by one are not
                // listed twice.
                this.selectedItems.clear();
                this.selectedItems.addAll(this.historyItems);
                this.updateTitle();
                break;
            case R.id.save_delete:
                // With nothing selected, the delete is refused with a toast and no database call
                // is made.
                if (selectedItems.isEmpty()) {
                    getContext();
                    int defaultValue = App.DEFAULT_VALUE;
                    ToastFactory.makeNormalToast(
                                    0, BaseApp.getAppContext().getString(R.string.no_content_selected))
                            .show();
                } else {
                    // The selection is copied to an array before the observable is built, so later
                    // edits to selectedItems do not change what gets deleted.
                    ListHistory[] historys = selectedItems.toArray(new ListHistory[0]);
                    Observable observable = Observable.create(new CallbackHolder(historys));
                    ThreadPoolExecutor executor = RxExecutors.executor;
                    androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                            .subscribe(new DeleteObserver(this));
                }
                break;
        }
    }

    @Override
    public final void onItemChecked(boolean isSelected, ListHistory item) {
        // Keeps selectedItems in step with the adapter's checkboxes and updates the delete label
        // after every change.
        if (isSelected) {
            this.selectedItems.add(item);
        } else {
            this.selectedItems.remove(item);
        }
        updateTitle();
    }

    public final void updateTitle() {
        // With nothing selected the button reads plain delete. Otherwise delete_cnt is formatted
        // with the count; for example, three checked rows pass 3.
        if (selectedItems.size() == 0) {
            deleteButton.setText(getResources().getString(R.string.delete));
        } else {
            deleteButton.setText(
                    DisplayFormatter.getFormattedString(getContext(), R.string.delete_cnt, selectedItems.size()));
        }
    }

    @Override
    public final boolean isSelected(ListHistory item) {
        // The adapter calls this when binding rows. The check relies on ListHistory equality and
        // scans the whole selection.
        return selectedItems.contains(item);
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches another page through HistoryTopicHandler, which gets this fragment and the DAO.
        // LoadMoreConsumer then appends the page, or ends paging if the page is empty.
        int defaultValue = App.DEFAULT_VALUE;
        HistoryDao historyDao =
                DBManager.getInstance(BaseApp.getAppContext())
                        .historyDao();
        Observable observable = Observable.create(new HistoryTopicHandler(this, historyDao));
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new LoadMoreConsumer(this));
    }
}
