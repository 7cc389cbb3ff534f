/*
 * Shows head-to-head data for one match, taken from the fragment arguments under "match".
 * onCreateView reads that match and wraps the inflated layout in a LoadSir service whose states
 * are loading (the default), empty and error. initView keeps the refresh layout and the
 * RecyclerView, and sets this fragment as the refresh listener. loadData sends a one-time report,
 * requests the h2h data and flattens it into a single list of grouped rows. That list feeds both
 * an H2hAdapter and a sticky-header decoration. Pull-to-refresh calls onRefresh, which runs
 * loadData again.
 */
package com.fentedex.news.vote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.DimenUtils;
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

import app.vote2.H2HHeaderAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import androidx.room.SwitchCallbacks;
import listener.RetryListener;

import app.res2.ColorRes;
import skin.ColorUtils;

import util.IoUtils;

import io.reactivex.disposables.Disposable;

import app.refresh.OnRefreshListener;

public class VoteRecommendListFragment extends LazyBaseFragment implements OnRefreshListener {

    public static final int initialIndex = 0;

    /**
     * Created in onCreateView around the inflated layout; callbacks use showCallback for the empty
     * or error state and showSuccess to reveal the list.
     */
    public LoadService loadService;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Null when the arguments hold no "match"; loadData then sends its report but never requests
     * data.
     */
    public Match match;
    /**
     * Makes sure the report goes out once per fragment instance, even though every pull-to-refresh
     * calls loadData again.
     */
    public boolean reported;

    /**
     * Views are looked up inside the layout that onCreateView inflated, so this has to run after
     * onCreateView; the callbacks in loadData depend on the fields set here.
     */
    @Override
    public final void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(this);

        NewsHeader newsHeader = (NewsHeader) view.findViewById(R.id.newsHeader);
        newsHeader.setLoadingText(getString(R.string.loading_more));
        recyclerView = view.findViewById(R.id.ry_h2h);
    }

    @Override
    public final void loadData() {
        if (!reported) {
            reported = true;
            Report.Builder report = new Report.Builder();
            // The report is still sent without a match, with cid set to an empty string.
            report.cid = match != null ? match.getMatchId() : "";
            report.gpos = "h2h";
            report.epos = "03";
            report.aid = "match_detail";
            report.fpos = "3";
            ReportUtils.report(report.build());
        }

        // With no match id to query, the screen keeps the LoadingCallback that onCreateView set as
        // the default.
        if (match == null) {
            return;
        }

        Observable<BaseResponse<H2HBean>> observable = ApiClient.create(FootballApiService.class).h2h(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;
        RxSchedulingHelpers.ioToMain(observable)
                .doOnNext(new SwitchCallbacks(1))
                .subscribe(new Observer<BaseResponse<H2HBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Each callback returns early when IoUtils.isAlive rejects this fragment,
                        // before it touches loadService or the views.
                        if (!IoUtils.isAlive(VoteRecommendListFragment.this)) {
                            return;
                        }
                        // A connection failure and any other error both end in the same error
                        // state.
                        if (e instanceof ConnectException) {
                            loadService.showCallback(ErrorCallback.class);
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!IoUtils.isAlive(VoteRecommendListFragment.this)) {
                            return;
                        }

                        // Ends the pull-to-refresh animation once the stream completes.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponse<H2HBean> response) {
                        if (!IoUtils.isAlive(VoteRecommendListFragment.this)) {
                            return;
                        }

                        // A response without data shows the empty state and leaves the list as it
                        // was.
                        H2HBean data = response.data;
                        if (data == null) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        }

                        // Content is shown before the list is built; if the list ends up empty,
                        // the empty state replaces it again further down.
                        loadService.showSuccess();

                        // The order is fixed: past games, then home recent, away recent, home
                        // future and away future. Type 0 marks a team header row and type 1 marks
                        // a match row. Example: 2 past games, 3 home recent matches and all other
                        // lists null give 2 + (1 header + 3) = 6 rows.
                        ArrayList<H2HBean.MatchesBean> totalList = new ArrayList<>();
                        //过往对战
                        List<H2HBean.MatchesBean> matches = data.getPastGames().getMatches();
                        if (matches != null) {
                            for (int i = 0; i < matches.size(); i++) {
                                H2HBean.MatchesBean matchesBean = matches.get(i);
                                // groupName decides which sticky header a row falls under. Past
                                // games get no team header row, only their group.
                                matchesBean.groupName = getString(R.string.past_games);
                                matchesBean.type = 1;
                            }
                            totalList.addAll(matches);
                        }

                        H2HBean.RecentGamesBean recentGames = data.getRecentGames();
                        //近期赛事
                        List<H2HBean.MatchesBean> homeMatches = recentGames.getHomeMatches();
                        if (homeMatches != null) {
                            for (int i = 0; i < homeMatches.size(); i++) {
                                H2HBean.MatchesBean matchesBean = homeMatches.get(i);
                                matchesBean.groupName = getString(R.string.recent_games);
                                matchesBean.type = 1;
                            }
                            // This synthetic row carries only the group, team name and logo, and
                            // it goes right before that team's matches. It is added even when the
                            // list is empty but not null.
                            H2HBean.MatchesBean bean = new H2HBean.MatchesBean();
                            bean.groupName = getString(R.string.recent_games);
                            bean.teamName = recentGames.getHomeName();
                            bean.teamLogo = recentGames.getHomeLogo();
                            bean.type = 0;

                            totalList.add(bean);
                            totalList.addAll(homeMatches);
                        }

                        // Same pattern as the home list, using the away team's name and logo.
                        List<H2HBean.MatchesBean> awayMatches = recentGames.getAwayMatches();
                        if (awayMatches != null) {
                            for (int i = 0; i < awayMatches.size(); i++) {
                                H2HBean.MatchesBean matchesBean = awayMatches.get(i);
                                matchesBean.groupName = getString(R.string.recent_games);
                                matchesBean.type = 1;
                            }

                            H2HBean.MatchesBean bean = new H2HBean.MatchesBean();
                            bean.groupName = getString(R.string.recent_games);
                            bean.teamName = recentGames.getAwayName();
                            bean.teamLogo = recentGames.getAwayLogo();
                            bean.type = 0;

                            totalList.add(bean);
                            totalList.addAll(awayMatches);
                        }

                        // Future games repeat the recent-games layout under the future_games
                        // group, home team first and then away.
                        H2HBean.FutureGamesBean futureGames = data.getFutureGames();

                        List<H2HBean.MatchesBean> homeFutureMatches = futureGames.getHomeMatches();
                        if (homeFutureMatches != null) {
                            for (int i = 0; i < homeFutureMatches.size(); i++) {
                                H2HBean.MatchesBean matchesBean = homeFutureMatches.get(i);
                                matchesBean.groupName = getString(R.string.future_games);
                                matchesBean.type = 1;
                            }
                            H2HBean.MatchesBean bean = new H2HBean.MatchesBean();
                            bean.groupName = getString(R.string.future_games);
                            bean.teamName = futureGames.getHomeName();
                            bean.teamLogo = futureGames.getHomeLogo();
                            bean.type = 0;

                            totalList.add(bean);
                            totalList.addAll(homeFutureMatches);
                        }

                        // The away future list adds its own header row, so a match with both teams
                        // present yields two team headers per group.
                        List<H2HBean.MatchesBean> awayFutureMatches = futureGames.getAwayMatches();
                        if (awayFutureMatches != null) {
                            for (int i = 0; i < awayFutureMatches.size(); i++) {
                                H2HBean.MatchesBean matchesBean = awayFutureMatches.get(i);
                                matchesBean.groupName = getString(R.string.future_games);
                                matchesBean.type = 1;
                            }

                            H2HBean.MatchesBean bean = new H2HBean.MatchesBean();
                            bean.groupName = getString(R.string.future_games);
                            bean.teamName = futureGames.getAwayName();
                            bean.teamLogo = futureGames.getAwayLogo();
                            bean.type = 0;

                            totalList.add(bean);
                            totalList.addAll(awayFutureMatches);
                        }

                        // The list is empty only when past matches are null or empty and all four
                        // recent and future lists are null. Any non-null team list adds at least
                        // its header row.
                        if (totalList.isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        }
                        // With no context, the fragment is detached and nothing is rendered,
                        // though showSuccess has already run.
                        Context context = getContext();
                        if (context != null) {
                            // The header adapter and the row adapter share the same list, so
                            // positions in the decoration line up with the adapter's rows.
                            H2HHeaderAdapter stickyHeaderAdapter = new H2HHeaderAdapter(totalList, context);
                            PowerfulStickyDecoration decoration = new PowerfulStickyDecoration(stickyHeaderAdapter);
                            // The divider color is read through the application instance, not
                            // through this fragment's context.
                            int lineColor = ColorUtils.getColor(BaseApp.getInstance(), ColorRes.grey_divider);
                            decoration.dividerPaint.setColor(lineColor);
                            // Header height is 24dp and divider height is 1dp, converted to pixels
                            // with the current context.
                            decoration.headerHeight = DimenUtils.dp(24,context);
                            decoration.dividerHeight = DimenUtils.dp(1,context);
                            decoration.headerViewCache.enabled = true;
                            H2hAdapter h2hAdapter = new H2hAdapter(totalList);
                            // Each refresh replaces the adapter and swaps the previous decoration
                            // for the new one, so both use this load's list.
                            if (recyclerView.getItemDecorationCount() > 0) {
                                recyclerView.removeItemDecorationAt(0);
                            }
                            recyclerView.addItemDecoration(decoration);
                            recyclerView.setAdapter(h2hAdapter);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });

    }

    /**
     * The arguments are read here, before the view exists, so match is set before initView or
     * loadData can use it.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null){
            match = getArguments().getParcelable("match");
        }
        View view = inflater.inflate(R.layout.fragment_match_h2h, container, false);
        LoadSir.Builder loadSirBuilder = new LoadSir.Builder();
        loadSirBuilder.addCallback(new LoadingCallback());
        loadSirBuilder.addCallback(new EmptyCallback(R.drawable.football, R.string.data_not_available_now, 0));
        loadSirBuilder.addCallback(new ErrorCallback(R.drawable.football));
        // The loading layout is shown until a callback or showSuccess switches it.
        loadSirBuilder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(loadSirBuilder).register(view, new RetryListener(this, 1));
        // Returns LoadSir's wrapper layout instead of the raw view, so the state switching stays
        // in the view hierarchy.
        return loadService.loadLayout;
    }

    /**
     * A refresh reloads the whole list; reported is already true, so no second report goes out.
     */
    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        loadData();
    }

}
