/*
 * Specialises the shared article list fragment for a micro blog list. Arguments are read before
 * the base onCreate, an adapter is made only for list type 0, and pull-to-refresh is turned off.
 * Each loadData call asks the base for a non-refresh load and, when called without the refresh
 * flag, also asks the host Refreshable to refresh; TextState bus events trigger a flagged reload
 * that skips the host.
 */
package com.fentedex.news.football.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.homepage.Refreshable;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.NewsListEmptyCallback;
import com.galviza.news.more.ke.R;

import app.model.event.TextState;

import io.reactivex.disposables.Disposable;

import app.followlist.MicroBlogListAdapter;

public class MicroBlogListFragment extends ArticleListFragment {

    public static final int TYPE_MICRO_BLOG = 0;

    public ListArticle article;

    public String microId;
    /**
     * Stays -1 without arguments, so createPresenter returns null.
     */
    public int listType = -1;
    public Refreshable refreshListener;
    public boolean refreshed;

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        if (listType == TYPE_MICRO_BLOG) {
            // Every TextState event reloads the list, tied to disposables so it is
            // released with the other subscriptions.
            Disposable disposable = RxEventBus.Holder.INSTANCE.observeEvents(TextState.class).subscribe(event -> loadData(true));
            disposables.add(disposable);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Refreshable) {
            refreshListener = (Refreshable) context;
        }
    }

    @Override
    public final void configLoadSir(LoadSir.Builder builder) {
        builder.addCallback(new NewsListEmptyCallback(0, R.string.no_related_content, 0));
    }

    @Override
    public final void initView(View rootView) {
        if (listType == TYPE_MICRO_BLOG) {
            recyclerView.setFocusable(false);
            recyclerView.setClipToPadding(false);
            Context context = getContext();
            if (context != null) {
                // Keeps 48dp top and 96dp bottom padding with clipToPadding off, so rows scroll
                // through the padded areas.
                recyclerView.setPadding(0, DimenUtils.dp(48, context), 0, DimenUtils.dp(96, context));
            }
        }

        refreshLayout.setEnableRefresh(false);
        header.setLoadingText(getString(R.string.refresh));

        headerShadow.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the fields are set when the base onCreate runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, which equals TYPE_MICRO_BLOG.
            listType = arguments.getInt("NEWS_LIST_TYPE");
            microId = arguments.getString("MICRO_ID");
            arguments.getString("author_id");
            article = arguments.getParcelable("ARTICLE");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final AdapterPresenter createPresenter() {
        // Any other list type gets no adapter presenter.
        return listType == TYPE_MICRO_BLOG ? new MicroBlogListAdapter(this, microId, article, listType) : null;
    }

    @Override
    public final void showRefreshResult(int newsListCount, boolean showAutoRefresh, boolean showHot) {
        // The auto-refresh notice is always suppressed.
        super.showRefreshResult(newsListCount, false, showHot);
    }

    @Override
    public final void showEmpty() {
        loadService.showCallback(NewsListEmptyCallback.class);
    }

    @Override
    public final void onRefreshResult(int requestResultCount, boolean success) {
        // success is ignored; both notice flags are passed false.
        super.showRefreshResult(requestResultCount, false, false);
    }

    @Override
    public final void loadData(boolean refresh) {
        // Always passes false to the base; the refresh flag only decides whether the host is told
        // to refresh.
        super.loadData(false);
        if (!refresh && refreshListener != null) {
            refreshListener.refresh();
        }

        if (!refreshed) {
            // Becomes true on the first load and stays true.
            refreshed = true;
        }
    }
}
