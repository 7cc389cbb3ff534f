/*
 * Lazy-loaded fragment that lists the reposts of one article. onCreateView reads the article from
 * the "listArticle" argument and wraps the layout in a loading, empty or error state view.
 * initView wires up the list and refresh layout, and loadData fetches the reposts, sets a new
 * adapter and switches the state view. While the fragment is attached, topic events for the same
 * article start a reload through EventConsumer, and that subscription is released on detach.
 */
package com.fentedex.news.microblog.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.BizCodeChecker;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.microblog.ui.view.RepostAdapter;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import app.football.callback.ReloadActionListener;
import app.model.event.TopicEvent;
import util.IoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.net.ConnectException;
import java.util.List;

public class RepostListFragment extends LazyBaseFragment implements app.refresh.OnRefreshListener {

    public static final int ID_NONE = 0;
    /**
     * Holds the event-bus subscription made in onAttach, which is passed to RxEventBus.unsubscribe
     * in onDetach.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ListArticle article;
    public LoadService loadService;
    /**
     * Set on the first loadData call, so the repost-list report is sent once per fragment instance
     * even when reloads follow.
     */
    public boolean hasReported;


    @Override
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is switched off although the listener is still attached; onRefresh would
        // only call loadData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        NewsHeader newsHeader = view.findViewById(R.id.newsHeader);
        newsHeader.setLoadingText(getString(R.string.loading_more));

        recyclerView = view.findViewById(R.id.list);
        Context context = getContext();
        if (context != null) {
            // Padding of 48dp at the top and 96dp at the bottom with clipping off lets rows scroll
            // through the padded areas, while the first and last rows can still rest clear of
            // them.
            recyclerView.setPadding(0, DimenUtils.dp2px(48, context), 0, DimenUtils.dp2px(96, context));
            recyclerView.setClipToPadding(false);
        }
    }

    @Override
    public final void loadData() {
        // Relies on article having been set from the arguments in onCreateView, since its id is
        // read both here and in the request.
        if (!hasReported) {
            hasReported = true;
            Report.Builder builder = new Report.Builder();
            builder.itemId = article.id;
            builder.action = "button_click";
            builder.referrer = "repost_list";
            builder.sourceType = "4";
            ReportUtils.submitReport(builder.create());
        }
        // The request is wrapped by the ioToMain helper, and each response passes through
        // BizCodeChecker(2) before reaching onNext; the callbacks below update views directly.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.createService(ApiService.class)
                .repostedList(article.id, article.contentType, null))
            .doOnNext(new BizCodeChecker(2))
            .subscribe(new Observer<BaseResponse<List<ListArticle>>>() {
                // The disposable is not kept; instead, each callback checks IoUtils.isAlive before
                // touching views.
                @Override
                public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                    // nothing
                }

                @Override
                public void onNext(@NonNull BaseResponse<List<ListArticle>> response) {
                    if (IoUtils.isAlive(RepostListFragment.this)) {
                        List<ListArticle> data = response.data;
                        // A null or empty list switches to the empty message and leaves any
                        // earlier adapter in place.
                        if (data == null || data.isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        }
                        loadService.showSuccess();

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Each successful load replaces the adapter with a new one built from
                            // the fresh list instead of updating the old one.
                            RepostAdapter adapter = new RepostAdapter(activity, data);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (!IoUtils.isAlive(RepostListFragment.this)) {
                        return;
                    }
                    // Connection failures and all other errors show the same error view.
                    if (e instanceof ConnectException) {
                        loadService.showCallback(ErrorCallback.class);
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

                @Override
                public void onComplete() {
                    if (!IoUtils.isAlive(RepostListFragment.this)) {
                        return;
                    }
                    // Ends any refresh indicator when the stream completes, which happens after
                    // onNext and never after onError.
                    refreshLayout.finishRefresh();
                }
            });
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The subscription lasts as long as the fragment is attached, and EventConsumer case 0
        // expects exactly this fragment and TopicEvent; events are moved to the main thread
        // because loadData changes views.
        io.reactivex.disposables.Disposable d = RxEventBus.Holder.INSTANCE
            .observeEvents(TopicEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new EventConsumer(this, 0));
        disposables.add(d);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before the layout is built, because loadData depends on it.
            article = getArguments().getParcelable("listArticle");
        }
        View root = inflater.inflate(R.layout.fragment_repost_list_list, container, false);

        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        // The state view starts on the loading screen until loadData shows success, empty or
        // error.
        builder.defaultCallback = LoadingCallback.class;
        LoadSir loadSir = new LoadSir(builder);
        // The layout returned by register, not root itself, becomes the fragment's view, and
        // reload actions go to a ReloadActionListener built with this fragment and case 1.
        loadService = loadSir.register(root, new ReloadActionListener(this, 1));
        return loadService.loadLayout;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Releases the bus subscription made in onAttach, pairing the two lifecycle calls.
        RxEventBus.unsubscribe(disposables);
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        loadData();
    }
}
