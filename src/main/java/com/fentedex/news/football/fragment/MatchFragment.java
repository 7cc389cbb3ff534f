/*
 * Shows a paged, date-grouped list of football matches in one of two modes, chosen by the title
 * argument: subscribed matches, or the matches of one followed feed. Every load goes through
 * loadData(action, index, pageProp). That method picks the API call in observerable, formats each
 * match's start time and merges the page into the shared matches list. The adapter, the sticky
 * header decoration and loadMore all read that same list. A MatchEvent bus subscription is added
 * on attach and disposed on detach; it flips subscription flags and keeps the subscribed count
 * reported to the host activity.
 */
package com.fentedex.news.football.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration;
import com.fentedex.news.football.adapter.MatchAdapter;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.SubscribeMatch;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import app.model.event.MatchEvent;

import app.util.DisplayFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import res.ColorRes;
import skin.ColorUtils;
import io.reactivex.disposables.Disposable;


/**
 * Implements Runnable so the fragment itself can be posted through ThreadUtils as the delayed
 * hint-dismiss task, and onDestroy can remove that same callback.
 */
public class MatchFragment extends LazyBaseFragment implements Runnable {
    /**
     * The title argument is compared against these two values to choose the API call, the empty
     * text, the pull behaviour and where new pages are inserted.
     */
    public static final String TITLE_SUBSCRIBED = "Subscribed";
    public static final String TITLE_MATCHES = "Matches";

    private static final String TITLE = "title";
    private static final String FOLLOW_ID = "FOLLOW_ID";
    private static final String MATCH_FIRST = "MATCH_FIRST";

    private String title;
    /**
     * Subscribed match count passed to SubscribedNumListener; each subscribe response sets it, and
     * each MatchEvent moves it up or down by one.
     */
    private int count;
    private String followId;
    /**
     * Set by any MatchEvent; the Subscribed tab reloads once when it next becomes visible, then
     * clears it.
     */
    private boolean changed;

    /**
     * The single list object shared with the adapter and the decoration, so changes here appear
     * after notifyDataSetChanged.
     */
    private ArrayList<Match> matches = new ArrayList<>();

    private RecyclerView mList;
    private MatchAdapter mAdapter;
    private SmartRefreshLayout mRefresh;

    private LoadService loadService;
    /**
     * Trailing placeholder row with match id loading_type; it is created in loadData(), so it
     * stays null until that method runs.
     */
    private Match loading;
    /**
     * End-of-list row with match id no_more_data; once it is in the list, no loading row is added
     * again.
     */
    private Match nomore = new Match();

    private SubscribedNumListener subscribedNumListener;
    private LinearLayout mLlHint;
    private View click;
    private CompositeDisposable mCompositeDisposable;

    public MatchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both newInstance factories set arguments; the one-argument factory leaves followId null.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            followId = getArguments().getString(FOLLOW_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchbean_list, container, false);

        // For any other title strId stays 0 and is passed to EmptyCallback as is.
        int strId = 0;
        if (title.equals(TITLE_SUBSCRIBED)) {
            strId = R.string.empty_subscribed;
        } else if (title.equals(TITLE_MATCHES)) {
            strId = R.string.empty_matches;
        }
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(0, strId, 0));
        builder.addCallback(new ErrorCallback());
        // The loading view shows first, until loadData calls showSuccess or switches to the empty
        // or error view.
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载逻辑
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });

        // Returns the LoadSir wrapper rather than the inflated view, so the status views can be
        // shown over the content.
        return loadService.loadLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the Subscribed tab starts loading as soon as its view exists.
        if (title.equals(TITLE_SUBSCRIBED)) {
            loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on every attach and disposed through dispose() on detach.
        registerMReceiver();
        FragmentActivity activity = getActivity();
        if (activity instanceof SubscribedNumListener) {
            subscribedNumListener = (SubscribedNumListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity();
        subscribedNumListener = null;
        dispose();
        mCompositeDisposable = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the pending 5-second run() so the hint dismissal cannot fire after destruction.
        ThreadUtils.removeCallbacks(this);
    }

    @Override
    public void initView(View rootView) {
        mRefresh = rootView.findViewById(R.id.refresh);
        mList = rootView.findViewById(R.id.list);
        mLlHint = rootView.findViewById(R.id.ll_hint);
        click = rootView.findViewById(R.id.v_tint);

        // The hint shows only on the Recommend feed of the Matches tab, and only until MATCH_FIRST
        // is written false, either by a tap or by run() after 5000 ms.
        boolean first = PreferenceUtils.getDefault().getBoolean(MATCH_FIRST, true);
        if (TITLE_MATCHES.equals(title) && followId.equals("Recommend") && first) {
            mLlHint.setVisibility(View.VISIBLE);
            click.setVisibility(View.VISIBLE);
            ThreadUtils.postDelayed(this, 5000);
            click.setOnClickListener(v -> {
                mLlHint.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                click.setOnClickListener(null);

                PreferenceUtils.getDefault().edit().putBoolean(MATCH_FIRST, false).apply();
                // The tap already dismissed the hint, so the delayed run() is cancelled.
                ThreadUtils.removeCallbacks(this);
            });
        }

        initRefresh();

        // The last argument is a callback that runs loadMore(); the page name depends on the tab.
        mAdapter = new MatchAdapter(this, TITLE_SUBSCRIBED.equals(title) ? "subscribed_page" : "matches_page", matches, () -> loadMore());
        mList.addItemDecoration(getGroupDecoration(getContext()));
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // A fresh loading marker is created on each call before the ids of both markers are set.
        loading = new Match();
        nomore.setMatchId("no_more_data");
        loading.setMatchId("loading_type");

        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the Subscribed tab reacts, and only when a MatchEvent has arrived since its last
        // reload.
        if (isVisibleToUser && TITLE_SUBSCRIBED.equals(title)) {
            if (changed) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
                changed = false;
            }
        }
    }

    private void loadHistory() {

        // Uses the first row's index as the history cursor, or "first" when the list is empty,
        // which also replaces the list.
        String index = matches.isEmpty() ? "first" : matches.get(0).getMatchIndex();
        loadData("loadHistory", index, 1);

    }

    /**
     * Only "loadMore" changes how an empty page is handled; matchIndex "first" clears the list
     * first; pageProp is 1 for history, 2 for refresh and 0 for load more. The subscription's
     * Disposable is not kept.
     */
    private void loadData(final String action, String matchIndex, int pageProp) {
        observerable(matchIndex, pageProp).subscribe(new Observer<List<Match>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Match> datum) {
                // For an empty page, an empty list shows the empty view, and a load more swaps the
                // loading row for nomore so the list visibly ends. Otherwise only the refresh
                // spinner stops.
                if (datum.isEmpty()) {
                    mRefresh.finishRefresh(false);
                    if (matches.isEmpty()) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        if ("loadMore".equals(action)) {
                            matches.remove(loading);
                            matches.add(nomore);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (Match match : datum) {
                        String startTime = match.getStartTime();
                        // startTime must be numeric text, since Long.parseLong throws on anything
                        // else.
                        match.setGroupTime(DisplayFormatter.formatDayWithOrdinal(Long.parseLong(startTime)));
                        match.setStartTimestr(DisplayFormatter.formatClockTime(Long.parseLong(startTime)));
                    }

                    // a first-page load replaces the current list
                    if ("first".equals(matchIndex)) {
                        matches.clear();
                    }

                    // Matches history (pageProp 1) is older data, so it is inserted at the top.
                    // The loading row is then moved back to the end, so the whole list is
                    // redrawn.
                    if (pageProp == 1 && title.equals(TITLE_MATCHES)) {
                        matches.addAll(0, datum);

                        // The loader is kept only when there are more than six rows and nomore is
                        // absent. Example: 4 rows plus 3 history rows make 7, so loading is
                        // removed if present and re-added at index 6.
                        if (matches.size() > 6 && !matches.contains(nomore)) {
                            matches.remove(loading);
                            matches.add(loading);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Refresh and load-more pages are appended in order; on a load more, the
                        // old loading row sits before them until it is moved to the end.
                        matches.addAll(datum);

                        if (matches.size() > 6 && !matches.contains(nomore)) {
                            matches.remove(loading);
                            matches.add(loading);
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    loadService.showSuccess();
                    mRefresh.finishRefresh(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors keep the rows already shown; only an empty list switches to the error
                // view, whose reload runs refresh().
                mRefresh.finishRefresh(false);

                if (matches.isEmpty()) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initRefresh() {
        mRefresh.setEnableRefresh(true);
        // The layout's own load more is off; paging comes from the adapter's callback.
        mRefresh.setEnableLoadMore(false);
        NewsHeader header = new NewsHeader(getContext());
        if (TITLE_MATCHES.equals(title)) {
            // On the Matches tab, pulling down loads older history, so the header shows the
            // loading_more text there.
            header.setLoadingText(getResources().getString(R.string.loading_more));
        } else {
            header.setLoadingText(getResources().getString(R.string.refresh));
        }
        mRefresh.setRefreshHeader(header);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            if (title.equals(TITLE_MATCHES)) {
                loadHistory();
            } else {
                refresh();
            }
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    /**
     * The Subscribed tab empties the list first, telling the adapter only if it already exists.
     * The Matches tab keeps its rows until the first page arrives and is cleared in onNext.
     */
    private void refresh() {
        if (title.equals(TITLE_SUBSCRIBED)) {
            matches.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        loadData("refresh", "first", 2);
    }

    private void loadMore() {
        String index;
        if (matches.isEmpty()) {
            index = "first";
        } else {
            //有hint控件才去获取倒数第二条的index
            if (matches.contains(loading)) {
                // The loading row is always moved to the end, so the last real match is second
                // from last. Example: [m1, m2, loading] gives m2's index.
                index = matches.get(matches.size() - 2).getMatchIndex();
            } else {
                index = matches.get(matches.size() - 1).getMatchIndex();
            }
        }
        loadData("loadMore", index, 0);
    }

    /**
     * Subscribed calls querySubscribe with page size 10 and ignores pageProp; other titles call
     * matches with followId, pageProp and size 10. A bizCode check in doOnNext throws on a
     * mismatch, which reaches onError.
     */
    private Observable<List<Match>> observerable(String matchIndex, int pageProp) {
        if (title.equals(TITLE_SUBSCRIBED)) {
            return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(FootballApiService.class).querySubscribe(matchIndex, 10))
                    .doOnNext(response -> onSubscribeCountResponse(response))
                    .map(response -> getSubscribedMatches(response));
        } else {
            return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(FootballApiService.class).matches(followId, matchIndex, pageProp, 10))
                    .doOnNext(response -> checkBizCode(response))
                    .map(response -> getDataList(response));
        }
    }

    private void registerMReceiver() {
        addDisposable(RxEventBus.Holder.INSTANCE.observeEvents(MatchEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscribeEvent));
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily because onDetach disposes it and sets it to null, so the next attach gets
        // a new one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    public static void checkBizCode(BaseResponse<?> response) {
        // Any bizCode other than 10000 throws; inside doOnNext this turns the response into
        // onError.
        if (response.bizCode != 10000) {
            throw new RuntimeException("bizCode err");
        }
    }

    private static List getDataList(BaseResponse<?> response) {
        // Unchecked cast of the response data to a raw List of matches.
        return (List) response.data;
    }

    public static List getSubscribedMatches(BaseResponse<SubscribeMatch> response) {
        return response.data.getMatches();
    }

    /**
     * Any event marks the Subscribed tab stale. A finished event marks rows with the same match id
     * as subscribed and adds one to count; otherwise it unsubscribes them and subtracts one.
     * Example: count 3 and a finished event send 4 to the listener.
     */
    public void onSubscribeEvent(MatchEvent matchEvent) {
        changed = true;
        Match match = matchEvent.match;
        boolean finished = matchEvent.finished;
        String matchId = match.getMatchId();
        if (finished) {
            for (Match m : matches) {
                if (m.getMatchId().equals(matchId)) {
                    m.setSubscribe(true);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // The count is only reported from the Subscribed tab.
            if (title.equals(TITLE_SUBSCRIBED) && subscribedNumListener != null) {
                subscribedNumListener.onSubscribedNumChanged(++count);
            }
        } else {
            for (Match m : matches) {
                if (m.getMatchId().equals(matchId)) {
                    m.setSubscribe(false);
                    mAdapter.notifyDataSetChanged();
                }
            }

            if (title.equals(TITLE_SUBSCRIBED) && subscribedNumListener != null) {
                subscribedNumListener.onSubscribedNumChanged(--count);
            }
        }
    }

    /**
     * Runs for each subscribed response before map; the server count replaces any local
     * increments.
     */
    public void onSubscribeCountResponse(BaseResponse<SubscribeMatch> response) {
        if (response.bizCode != 10000) {
            throw new RuntimeException("bizCode err");
        }
        count = response.data.getCount();
        if (subscribedNumListener != null) {
            subscribedNumListener.onSubscribedNumChanged(count);
        }
    }

    /**
     * Leaves FOLLOW_ID unset, so followId is null.
     */
    public static MatchFragment newInstance(String title) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public static MatchFragment newInstance(String title, String followId) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(FOLLOW_ID, followId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void run() {
        // mLlHint is null if initView has not run; otherwise this dismisses the hint and writes
        // MATCH_FIRST like a tap does.
        if (mLlHint != null) {
            mLlHint.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            click.setOnClickListener(null);
            PreferenceUtils.getDefault().edit().putBoolean(MATCH_FIRST, false).apply();
        }
    }

    /**
     * Group titles come from each row's groupTime, so neighbouring rows with the same formatted
     * day share one sticky header; an empty list gives an empty title.
     */
    private PowerfulStickyDecoration getGroupDecoration(Context context) {
        app.tabs.TabProvider groupListener = new app.tabs.TabProvider() {

            @Override
            public String getTitle(int position) {
                if (matches.isEmpty()) {
                    return "";
                }
                return matches.get(position).getGroupTime();
            }

            @Override
            public View getView(int position) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_h2h_header,
                        null, false);
                if (!matches.isEmpty()) {
                    textView.setText(matches.get(position).getGroupTime());
                }
                return textView;
            }
        };
        PowerfulStickyDecoration decoration = new PowerfulStickyDecoration(groupListener);
        int color = ColorUtils.getColor(BaseApp.getContext(), ColorRes.grey_divider);
        decoration.dividerPaint.setColor(color);
        // Header 24dp tall with 16dp side padding and 1dp divider lines.
        decoration.headerHeight = DimenUtils.dp(24, context);
        decoration.paddingLeft = DimenUtils.dp(16, context);
        decoration.paddingRight = DimenUtils.dp(16, context);
        decoration.dividerHeight = DimenUtils.dp(1, context);
        decoration.headerViewCache.enabled = true;
        return decoration;
    }

    /**
     * The host activity implements this to receive the subscribed count.
     */
    public interface SubscribedNumListener {
        void onSubscribedNumChanged(int num);
    }
}
