/*
 * Fetches one standings response and hands it to a child fragment that does the drawing.
 * onCreateView wraps an empty FrameLayout in LoadSir, and loadData sends the request.
 * showStandings then either shows the error page or builds arguments for a league or cup fragment
 * and swaps that fragment into the frame. Reloading from the error page repeats the request and
 * replaces the child.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.football.data.FootballStandings;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The standings tab of a league or team (FOLLOW_ID, BIZ_TYPE): it loads the standings and shows
 * them as a league table (competition type 0) or as a cup's groups and play-offs.
 */
public class StandingsWrapperFragment extends LazyBaseFragment {
    public String followId;
    public String bizType;
    public LoadService loadService;
    public FrameLayout container;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            followId = getArguments().getString("FOLLOW_ID");
            bizType = getArguments().getString("BIZ_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        // The child transaction finds the frame by its id, so the frame needs one; a generated id
        // avoids clashing with other views.
        container.setId(View.generateViewId());
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new ErrorCallback());
        builder.setDefaultCallback(LoadingCallback.class);
        // Tapping the error page shows loading again before refetching, since the request itself
        // doesn't change the page.
        loadService = new LoadSir(builder).register(container, v -> {
            loadService.showCallback(LoadingCallback.class);
            loadData();
        });
        return loadService.loadLayout;
    }

    /**
     * Nothing to bind here: the content is the child fragment.
     */
    @Override
    public void initView(View view) {
    }

    @Override
    public void loadData() {
        disposables.add(ApiClient.createService(FootballApiService.class).standings(followId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStandings, error -> loadService.showCallback(ErrorCallback.class)));
    }

    private void showStandings(BaseResponse<FootballStandings> response) {
        FootballStandings standings = response.data;
        // A bizCode other than 10000, missing data or a fragment no longer added all end on the
        // error page. The isAdded check keeps the child transaction off a detached fragment.
        if (response.bizCode != 10000 || standings == null || !isAdded()) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        Bundle args = new Bundle();
        args.putString("followId", followId);
        Fragment fragment;
        // Competition type 0 is a league table; every other value, including unknown ones, is
        // treated as a cup.
        if (standings.getCompetitionType() == 0) {
            // The bundle needs an ArrayList, so the list is copied; a null league becomes an empty
            // list rather than a missing argument.
            args.putParcelableArrayList("LEAGUE", standings.getLeague() == null ? new ArrayList<>() : new ArrayList<>(standings.getLeague()));
            fragment = new LeagueMatchStandingsFragment();
        } else {
            args.putParcelable("CUP", standings.getCup());
            fragment = new CupMatchStandingsFragment();
        }
        fragment.setArguments(args);
        loadService.showSuccess();
        // commitAllowingStateLoss lets a response that arrives after the state was saved still
        // swap the child instead of throwing.
        getChildFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
