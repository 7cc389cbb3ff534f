/*
 * Shows the starting line-ups, substitutes and absences of both sides of one match, with
 * pull-to-refresh and loading, empty and error states. onCreate reads the match from the
 * arguments, and onCreateView wraps the inflated layout in a LoadService that starts on the
 * loading state. initView binds the views and makes this fragment the refresh listener. loadData,
 * which onRefresh also calls, sends an analytics report once and then requests the line-ups by
 * match id. The subscriber's onNext picks the empty or success state and fills the adapters;
 * onError and onComplete end the refresh animation.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.football.adapter.LinesupAbsenceAdapter;
import com.fentedex.news.football.adapter.LinesupSubsAdapter;
import com.fentedex.news.football.data.LinesupBean;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.loadsir.TimelineEmptyCallback;
import com.fentedex.news.football.loadsir.TimelineErrorCallback;
import com.fentedex.news.football.loadsir.TimelineLoadingCallback;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.LinesupLayout;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;
import util.IoUtils;

import lineup.StartLineupLayout;

import app.football.callback.LinesupReloadListener;
import com.fentedex.common.utils.ResponseChecker;

import app.refresh.OnRefreshListener;

public class LinesupFragment extends LazyBaseFragment implements OnRefreshListener {
    public static final int defaultValue = 0;
    /**
     * Set in onCreate from the "match" argument. While null, loadData still sends its report, with
     * an empty matchId, but requests nothing.
     */
    public Match match;

    public SmartRefreshLayout refreshLayout;
    public LinesupLayout homeLineupLayout;
    public LinesupLayout awayLineupLayout;
    public RecyclerView homeSubsList;
    public RecyclerView awaySubsList;
    public RecyclerView homeAbsenceList;
    public RecyclerView awayAbsenceList;

    /**
     * Created in onCreateView around the inflated layout; the response callbacks switch it between
     * the error, empty and success states.
     */
    public LoadService loadService;
    /**
     * Keeps the report in loadData to one per fragment instance, so pull-to-refresh calls do not
     * repeat it.
     */
    public boolean reported;

    /**
     * Binds the views that loadData fills. Registering this fragment as the refresh listener means
     * a pull on the refresh layout runs onRefresh and so loadData.
     */
    @Override
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(this);

        NewsHeader newsHeader = view.findViewById(R.id.newsHeader);
        newsHeader.setLoadingText(getString(R.string.loading_more));

        homeLineupLayout = view.findViewById(R.id.linesup_layout_home);
        awayLineupLayout = view.findViewById(R.id.linesup_layout_away);

        homeSubsList = view.findViewById(R.id.ry_subs_home);
        awaySubsList = view.findViewById(R.id.ry_subs_away);
        homeAbsenceList = view.findViewById(R.id.ry_absence_home);
        awayAbsenceList = view.findViewById(R.id.ry_absence_away);

        // The four lists sit inside the refreshable page and have nested scrolling turned off, so
        // they are scrolled as part of that page.
        homeSubsList.setNestedScrollingEnabled(false);
        awaySubsList.setNestedScrollingEnabled(false);
        homeAbsenceList.setNestedScrollingEnabled(false);
        awayAbsenceList.setNestedScrollingEnabled(false);

        // None of the lists can take focus from the surrounding layout.
        homeSubsList.setFocusable(false);
        awaySubsList.setFocusable(false);
        homeAbsenceList.setFocusable(false);
        awayAbsenceList.setFocusable(false);
    }

    @Override
    public final void loadData() {

        if (!reported) {
            reported = true;
            Report.Builder builder = new Report.Builder();
            // The report is built before the null check below, so a missing match still yields a
            // report with an empty match id.
            builder.matchId = match != null ? match.getMatchId() : "";
            builder.eventName = "linesup";
            builder.pageId = "03";
            builder.pageName = "match_detail";
            builder.sourceType = "3";
            ReportUtils.report(builder.build());
        }

        if (match == null) {
            return;
        }

        // The request is keyed only by the match id; the team names shown later come from the
        // match object, not from the response.
        Observable<BaseResponse<LinesupBean>> observable = ApiClient.create(FootballApiService.class).lineups(match.getMatchId());
        ThreadPoolExecutor executor = RxExecutors.executor;

        // Every callback below first returns early when IoUtils.isAlive reports false for this
        // fragment, leaving the views and the refresh header untouched.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).doOnNext(new ResponseChecker(0))
                .subscribe(new Observer<BaseResponse<LinesupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Both branches show the same error callback, so a refused connection looks
                    // like any other failure. The refresh header is finished on this path too.
                    @Override
                    public void onError(Throwable e) {
                        if (!IoUtils.isAlive(LinesupFragment.this)) {
                            return;
                        }
                        if (e instanceof ConnectException) {
                            loadService.showCallback(TimelineErrorCallback.class);
                        } else {
                            loadService.showCallback(TimelineErrorCallback.class);
                        }
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onComplete() {
                        if (!IoUtils.isAlive(LinesupFragment.this)) {
                            return;
                        }
                        // On the success path the refresh header is finished here, after onNext
                        // has filled the views.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponse<LinesupBean> response) {
                        if (!IoUtils.isAlive(LinesupFragment.this)) {
                            return;
                        }
                        // The home starting list and the presence of the away side decide between
                        // empty and success, so the away getters below can rely on the away side.
                        LinesupBean linesupBean = response.data;
                        // The away starting list is not checked. For example, a response whose
                        // home start list is empty shows the empty state even when away data is
                        // present.
                        if (linesupBean == null || linesupBean.getHome() == null || linesupBean.getAway() == null || linesupBean.getHome().getStart() == null || linesupBean.getHome().getStart().isEmpty()) {
                            loadService.showCallback(TimelineEmptyCallback.class);
                        } else {
                            loadService.showSuccess();
                            // New adapters are built on each successful load, so a refresh
                            // replaces the lists rather than adding to them.
                            LinesupSubsAdapter homeSubsAdapter = new LinesupSubsAdapter(linesupBean.getHome().getSub());
                            homeSubsList.setAdapter(homeSubsAdapter);

                            LinesupSubsAdapter awaySubsAdapter = new LinesupSubsAdapter(linesupBean.getAway().getSub());
                            awaySubsList.setAdapter(awaySubsAdapter);

                            LinesupAbsenceAdapter homeAbsenceAdapter = new LinesupAbsenceAdapter(linesupBean.getHome().getAbsence());
                            LinesupAbsenceAdapter awayAbsenceAdapter = new LinesupAbsenceAdapter(linesupBean.getAway().getAbsence());
                            homeAbsenceList.setAdapter(homeAbsenceAdapter);
                            awayAbsenceList.setAdapter(awayAbsenceAdapter);

                            // Both formations are needed to draw the pitches. If either one is
                            // empty, both pitch layouts are hidden, while the substitute and
                            // absence lists filled above still show.
                            if (TextUtils.isEmpty(linesupBean.getHome().getFormation()) || TextUtils.isEmpty(linesupBean.getAway().getFormation())) {
                                homeLineupLayout.setVisibility(View.GONE);
                                awayLineupLayout.setVisibility(View.GONE);
                            } else {
                                homeLineupLayout.setVisibility(View.VISIBLE);
                                awayLineupLayout.setVisibility(View.VISIBLE);
                                // Each side's starting players go to its own pitch layout; the
                                // team names are set after the adapters.
                                StartLineupLayout homeAdapter = new StartLineupLayout(linesupBean.getHome().getStart());
                                homeLineupLayout.setAdapter(homeAdapter);

                                StartLineupLayout awayAdapter = new StartLineupLayout(linesupBean.getAway().getStart());
                                awayLineupLayout.setAdapter(awayAdapter);
                                homeLineupLayout.setTeamName(match.getHomeName());
                                awayLineupLayout.setTeamName(match.getAwayName());
                            }

                        }

                    }
                });
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the caller used when building the arguments, or match
            // stays null and no data loads.
            match = getArguments().getParcelable("match");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_linesup, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new TimelineLoadingCallback());
        // The empty state shows the football drawable with the "data not available" message; the
        // error state uses the same drawable with a retry label.
        builder.addCallback(new TimelineEmptyCallback(R.drawable.football, R.string.data_not_available_now, 0));
        builder.addCallback(new TimelineErrorCallback(R.drawable.football, 0, R.string.retry));
        // Loading is the first state shown and stays until a response or error switches it.
        builder.defaultCallback = TimelineLoadingCallback.class;
        // The returned view is the LoadService's wrapper around the inflated layout, which is what
        // lets it overlay the state screens.
        loadService = new LoadSir(builder).register(view, new LinesupReloadListener(this));

        return loadService.loadLayout;
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        loadData();
    }

}
