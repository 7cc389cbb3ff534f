/*
 * Lists the players of a competition. onCreateView reads the competition id from the
 * "followLabelData" argument and wraps the layout in a LoadService that starts on the loading
 * screen. loadData sends a one-time view report and requests the competition's players. On the
 * main-thread observer it shows the empty screen for null or empty data, or sets a
 * LeaguePlayerAdapter with a 1dp divider. Failures show the error screen, and onRefresh reruns
 * loadData.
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

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.adapter.DeleteErrorConsumer;
import com.fentedex.news.football.adapter.LeaguePlayerAdapter;
import com.fentedex.news.football.data.LeaguePlayer;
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
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

import listener.PlayerRetryListener;

import util.IoUtils;

import app.refresh.OnRefreshListener;

/**
 * The fields are public. competitionId and loadService are set in onCreateView, refreshLayout and
 * recyclerView in initView, and the observer in loadData needs all four.
 */
public class LeaguePlayerFragment extends LazyBaseFragment implements OnRefreshListener {
    public String competitionId;

    public LoadService loadService;
    public SmartRefreshLayout refreshLayout;
    /**
     * Decoration count meaning none is attached yet; checked before the divider is added.
     */
    public static final int DEFAULT_VALUE  = 0;
    public RecyclerView recyclerView;
    /**
     * Makes the view report go out once per fragment instance, whether or not an id is present.
     */
    public boolean reported;

    public LeaguePlayerFragment() {

    }

    @Override
    public final void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is switched off, but the listener stays set, and onComplete still calls
        // finishRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        NewsHeader mNewsHeader = (NewsHeader) view.findViewById(R.id.newsHeader);
        mNewsHeader.setLoadingText(getString(R.string.loading_more));
        recyclerView = (RecyclerView) view.findViewById(R.id.ry_player);
    }

    @Override
    public final void loadData() {
        // The report is sent before the id check, so contentId is null when the argument was
        // missing.
        if (!reported) {
            reported = true;
            Report.Builder builder = new Report.Builder();
            builder.contentId = competitionId;
            builder.page = "players";
            builder.tabName = "03";
            builder.modulePlate = "league_detail";
            builder.viewType = "3";
            ReportUtils.send(builder.build());
        }

        // With no id no request is made, and the loading screen stays up.
        if (competitionId == null) {
            return;
        }
        Observable<BaseResponse<List<LeaguePlayer>>> observable =
                ApiClient.create(FootballApiService.class).competitionPlayers(competitionId);
        ThreadPoolExecutor executor = RxExecutors.executor;
        // DeleteErrorConsumer(1) runs on each response in doOnNext before onNext. The Disposable
        // is not kept, so each callback checks IoUtils.isAlive before touching views.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                .doOnNext(new DeleteErrorConsumer(1))
                .subscribe(new Observer<BaseResponse<List<LeaguePlayer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<LeaguePlayer>> listBaseResponse) {
                        if (!IoUtils.isAlive(LeaguePlayerFragment.this)) {
                            return;
                        }
                        List<LeaguePlayer> data = listBaseResponse.data;
                        // A null list and an empty list are treated alike and both show the empty
                        // screen.
                        if (data == null || data.isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                            return;
                        }

                        // Success is shown before the context check, so a missing context leaves
                        // the success screen with no new adapter.
                        loadService.showSuccess();
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        LeaguePlayerAdapter leaguePlayerAdapter = new LeaguePlayerAdapter(data);
                        Decoration decoration = new Decoration(context, DimenUtils.dp2px
                                (1, context), 0, 0);
                        // Only the first load attaches the divider; later loads build one that is
                        // not used. The adapter is replaced on every load.
                        if (recyclerView.getItemDecorationCount() == DEFAULT_VALUE) {
                            recyclerView.addItemDecoration(decoration);
                        }
                        recyclerView.setAdapter(leaguePlayerAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, connection or otherwise, shows the error screen if the
                        // fragment is still alive.
                        if (IoUtils.isAlive(LeaguePlayerFragment.this)) {
                            if (e instanceof ConnectException) {
                                loadService.showCallback(ErrorCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!IoUtils.isAlive(LeaguePlayerFragment.this)) {
                            return;
                        }
                        // Stops the refresh animation after a normal completion; RxJava does not
                        // call onComplete after onError.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null){
            // The id is read before inflation so that loadData has it. Without arguments it stays
            // null and loadData only sends the report.
            competitionId = getArguments().getString("followLabelData");
        }

        View view = inflater.inflate(R.layout.fragment_leagueplayer, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.drawable.football, R.string.data_not_available_now, 0));
        builder.addCallback(new ErrorCallback(R.drawable.football));
        // Loading is the default screen, so it shows until the observer picks empty, success or
        // error.
        builder.defaultCallback = LoadingCallback.class;
        LoadSir loadSir = new LoadSir(builder);
        loadService = loadSir.register(view, new PlayerRetryListener(this));
        return loadService.loadLayout;
    }

    @Override
    public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // A refresh repeats the request only; reported is already true, so the report is not sent
        // again.
        loadData();
    }
}
