/*
 * Shows the head-to-head tab for one match. onCreateView takes the Match from the fragment
 * arguments and wraps the inflated layout in a LoadSir LoadService, which starts on the loading
 * screen. loadData sends a one-time view report and requests the H2H data for the match id. On the
 * main-thread observer it flattens past, recent and future games into one list of rows, with a
 * team row before each side's recent and future matches. That list feeds an H2hAdapter and a
 * sticky-header decoration; empty data and errors switch the LoadService to its empty or error
 * screen, and onRefresh just reruns loadData.
 */
package com.fentedex.news.football.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.SwitchCallbacks;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration;
import com.fentedex.news.football.adapter.H2hAdapter;
import com.fentedex.news.football.data.H2HBean;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

import listener.RetryListener;
import app.football.callback.H2hHeaderProvider;

import util.IoUtils;

import skin.ColorUtils;

import res.ColorRes;

import app.refresh.OnRefreshListener;

/**
 * The fields are public and set in different lifecycle callbacks: match and loadService in
 * onCreateView, refreshLayout and recyclerView in initView. The observer in loadData uses all
 * four, so it needs both methods to have run first.
 */
public class H2HFragment extends LazyBaseFragment implements OnRefreshListener {
    public SmartRefreshLayout refreshLayout;
    /**
     * Compared with the RecyclerView's decoration count, so that the sticky decoration is attached
     * only while none is present.
     */
    public static final int DEFAULT_VALUE = 0;
    public LoadService loadService;
    public Match match;
    /**
     * Makes the view report go out once per fragment instance. It is set before the match check,
     * so it turns true even when match is null.
     */
    public boolean reported;

    public RecyclerView recyclerView;

    public H2HFragment() {

    }

    @Override
    public final void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is switched off, but this fragment stays the listener, and onComplete
        // still calls finishRefresh after each load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        NewsHeader mNewsHeader = (NewsHeader) view.findViewById(R.id.newsHeader);
        mNewsHeader.setLoadingText(getString(R.string.loading_more));
        recyclerView = (RecyclerView) view.findViewById(R.id.ry_h2h);
    }

    @Override
    public final void loadData() {
        // The report is sent before match is checked, so a view is recorded even without a match;
        // contentId then falls back to an empty string.
        if (!reported) {
            reported = true;
            Report.Builder builder = new Report.Builder();
            builder.contentId = match != null ? match.getMatchId() : "";
            builder.page = "h2h";
            builder.tabName = "03";
            builder.modulePlate = "match_detail";
            builder.viewType = "3";
            ReportUtils.send(builder.build());
        }

        // With no match there is no id to request, so the LoadService keeps its current screen,
        // which at first is the loading one.
        if (match == null) {
            return;
        }
        Observable<BaseResponse<H2HBean>> observable = ApiClient.create(FootballApiService.class)
                .h2h(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;
        // Each response passes through SwitchCallbacks(1) in doOnNext before onNext sees it. The
        // Disposable from onSubscribe is not kept, so no callback here can stop the stream, and
        // each one checks IoUtils.isAlive before touching views.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .doOnNext(new SwitchCallbacks(1))
                .subscribe(new Observer<BaseResponse<H2HBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<H2HBean> data) {
                        if (!IoUtils.isAlive(H2HFragment.this)) {
                            return;
                        }

                        H2HBean bean = data.data;
                        // A response with no data body goes straight to the empty screen.
                        if (bean == null) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        }

                        // Success is shown before the rows are assembled; the empty check further
                        // down can still replace it with the empty screen.
                        loadService.showSuccess();

                        //拼装数据
                        ArrayList<H2HBean.MatchesBean> matchesBeanList = new ArrayList<>();
                        // Rows are appended in a fixed order: past games, then home and away
                        // recent games, then home and away future games. Example: 2 past matches,
                        // a recent home list of 3 and an empty but non-null away list give 2
                        // type-1 rows, a type-0 home row, 3 type-1 rows and a type-0 away row, 7
                        // in all. A null list adds neither rows nor a team row.
                        H2HBean.PastGamesBean pastGames = bean.getPastGames();
                        if (pastGames != null) {
                            List<H2HBean.MatchesBean> pastMatches = pastGames.getMatches();
                            if (pastMatches != null) {
                                for (int i = 0; i < pastMatches.size(); i++) {
                                    H2HBean.MatchesBean sourcePast = pastMatches.get(i);
                                    // The response objects are changed in place. groupName gets
                                    // the section label and type 1 marks a match row, unlike the
                                    // type-0 team rows built below.
                                    sourcePast.groupName = getString(R.string.past_games);
                                    sourcePast.type = 1;
                                }
                                matchesBeanList.addAll(pastMatches);
                            }
                        }

                        H2HBean.RecentGamesBean recentGames = bean.getRecentGames();
                        if (recentGames != null) {
                            //主队
                            List<H2HBean.MatchesBean> homeRecentMatches = recentGames.getHomeMatches();
                            if (homeRecentMatches != null) {
                                for (int i = 0; i < homeRecentMatches.size(); i++) {
                                    H2HBean.MatchesBean sourcePast = homeRecentMatches.get(i);
                                    sourcePast.groupName = getString(R.string.recent_games);
                                    sourcePast.type = 1;
                                }

                                // This team row holds only group, name, logo and type 0. It is
                                // added before that team's matches, so it comes first within its
                                // part of the group.
                                H2HBean.MatchesBean homeTeam = new H2HBean.MatchesBean();
                                homeTeam.groupName = getString(R.string.recent_games);
                                homeTeam.teamName = recentGames.getHomeName();
                                homeTeam.teamLogo = recentGames.getHomeLogo();
                                homeTeam.type = 0;
                                matchesBeanList.add(homeTeam);

                                matchesBeanList.addAll(homeRecentMatches);
                            }
                            //客队
                            List<H2HBean.MatchesBean> awayRecentMatches = recentGames.getAwayMatches();
                            if (awayRecentMatches != null) {
                                for (int i = 0; i < awayRecentMatches.size(); i++) {
                                    H2HBean.MatchesBean sourcePast = awayRecentMatches.get(i);
                                    sourcePast.groupName = getString(R.string.recent_games);
                                    sourcePast.type = 1;
                                }

                                H2HBean.MatchesBean awayTeam = new H2HBean.MatchesBean();
                                awayTeam.groupName = getString(R.string.recent_games);
                                awayTeam.teamName = recentGames.getAwayName();
                                awayTeam.teamLogo = recentGames.getAwayLogo();
                                awayTeam.type = 0;
                                matchesBeanList.add(awayTeam);

                                matchesBeanList.addAll(awayRecentMatches);
                            }
                        }

                        // Future games follow the same pattern as recent games, with the
                        // future_games label instead.
                        H2HBean.FutureGamesBean futureGames = bean.getFutureGames();
                        if (futureGames != null) {
                            //主队
                            List<H2HBean.MatchesBean> homeFutureMatches = futureGames.getHomeMatches();
                            if (homeFutureMatches != null) {
                                for (int i = 0; i < homeFutureMatches.size(); i++) {
                                    H2HBean.MatchesBean sourcePast = homeFutureMatches.get(i);
                                    sourcePast.groupName = getString(R.string.future_games);
                                    sourcePast.type = 1;
                                }

                                H2HBean.MatchesBean homeTeam = new H2HBean.MatchesBean();
                                homeTeam.groupName = getString(R.string.future_games);
                                homeTeam.teamName = futureGames.getHomeName();
                                homeTeam.teamLogo = futureGames.getHomeLogo();
                                homeTeam.type = 0;
                                matchesBeanList.add(homeTeam);

                                matchesBeanList.addAll(homeFutureMatches);
                            }
                            //客队
                            List<H2HBean.MatchesBean> awayFutureMatches = futureGames.getAwayMatches();
                            if (awayFutureMatches != null) {
                                for (int i = 0; i < awayFutureMatches.size(); i++) {
                                    H2HBean.MatchesBean sourcePast = awayFutureMatches.get(i);
                                    sourcePast.groupName = getString(R.string.future_games);
                                    sourcePast.type = 1;
                                }

                                H2HBean.MatchesBean awayTeam = new H2HBean.MatchesBean();
                                awayTeam.groupName = getString(R.string.future_games);
                                awayTeam.teamName = futureGames.getAwayName();
                                awayTeam.teamLogo = futureGames.getAwayLogo();
                                awayTeam.type = 0;
                                matchesBeanList.add(awayTeam);

                                matchesBeanList.addAll(awayFutureMatches);
                            }
                        }

                        // The list is empty only when every section or list was null. Non-null
                        // empty lists still add a team row, so they keep the list non-empty.
                        if (matchesBeanList.isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        } else {
                            Context context = getContext();
                            // The header provider and the dp conversion both need a context.
                            // Without one the rows are dropped and the success screen stays up
                            // with no new adapter.
                            if (context == null) {
                                return;
                            }

                            // The provider and the adapter get the same list instance, so the
                            // decoration and the adapter index the same rows.
                            H2hHeaderProvider billAdapter = new H2hHeaderProvider(matchesBeanList, context);
                            PowerfulStickyDecoration decoration = new PowerfulStickyDecoration(billAdapter);
                            int dividerColor = ColorUtils.getColor(BaseApp.getInstance(), ColorRes.grey_divider);
                            decoration.dividerPaint.setColor(dividerColor);

                            // Header band of 24dp and divider of 1dp, converted to pixels with
                            // this context.
                            decoration.headerHeight = DimenUtils.dp2px(24, context);
                            decoration.dividerHeight = DimenUtils.dp2px(1, context);
                            decoration.headerViewCache.enabled = true;

                            H2hAdapter h2hAdapter = new H2hAdapter(matchesBeanList);
                            // Each load builds a new decoration but attaches it only while the
                            // RecyclerView has none, so refreshes and retries don't stack
                            // decorations. The adapter, by contrast, is replaced on every load.
                            if (recyclerView.getItemDecorationCount() == DEFAULT_VALUE) {
                                recyclerView.addItemDecoration(decoration);
                            }
                            recyclerView.setAdapter(h2hAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, connection or otherwise, shows the error screen, as long as
                        // the fragment is still alive.
                        if (IoUtils.isAlive(H2HFragment.this)) {
                            if (e instanceof ConnectException) {
                                loadService.showCallback(ErrorCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!IoUtils.isAlive(H2HFragment.this)) {
                            return;
                        }
                        // Ends any refresh animation once the stream completes. RxJava does not
                        // call onComplete after onError, so a failed load does not reach this
                        // line.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Match is read before inflation so that loadData can use it; without arguments it stays
        // null and loadData only sends the report.
        if (getArguments() != null) {
            match = getArguments().getParcelable("match");
        }

        View view = inflater.inflate(R.layout.fragment_match_h2h, container, false);
        // Loading, empty and error screens are registered, with loading as the default, so loading
        // shows until the observer switches it.
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.drawable.football, R.string.data_not_available_now, 0));
        builder.addCallback(new ErrorCallback(R.drawable.football));
        builder.defaultCallback = LoadingCallback.class;
        LoadSir loadSir = new LoadSir(builder);
        loadService = loadSir.register(view, new RetryListener(this, 0));
        // The LoadSir wrapper layout is returned instead of the inflated view, so the status
        // screens can stand in for the content.
        return loadService.loadLayout;
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // A refresh repeats the request only; the report is not sent again because reported is
        // already true.
        loadData();
    }
}
