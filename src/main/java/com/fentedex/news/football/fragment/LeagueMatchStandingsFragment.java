/*
 * Shows a league standings table passed in through the fragment arguments, with no network
 * request. onAttach keeps the Activity and onCreate reads the standings list. onCreateView calls
 * initView to set up the RecyclerView, then wraps the layout in a LoadService that starts on the
 * loading screen. loadData then picks the empty or success screen from the list.
 */
package com.fentedex.news.football.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.football.adapter.StandingsAdapter;
import com.fentedex.news.football.data.Standings;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

import app.football.callback.StandingsReloadListener;

public class LeagueMatchStandingsFragment extends LazyBaseFragment {
    public RecyclerView recyclerView;
    public LoadService loadService;
    public Activity activity;

    public ArrayList<Standings> standings;
    public LeagueMatchStandingsFragment() {

    }

    @Override
    public final void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_league_standings);
        // activity comes from onAttach, which runs before onCreateView calls this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Context context = getContext();
        // Without a context the layout manager is already set, but no divider decoration is added.
        if (context == null) {
            return;
        }
        // 1dp divider between standings rows.
        Decoration decoration = new Decoration(context, DimenUtils.dp2px(1, context), 0, 0);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public final void loadData() {
        // Missing arguments leave standings null and the loading screen in place; an empty list
        // shows the empty screen instead.
        if (standings == null) {
            return;
        }
        if (standings.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
            StandingsAdapter standingsAdapter =
                    new StandingsAdapter(standings);
            recyclerView.setAdapter(standingsAdapter);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("followId");
            // The list comes from the "LEAGUE" argument. It is read in onCreate so that it is
            // ready before onCreateView and loadData.
            standings = getArguments().getParcelableArrayList("LEAGUE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_match_standings, container, false);
        // initView runs on the raw inflated view before LoadSir wraps it, so recyclerView exists
        // before loadData can use it.
        initView(view);

        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.addCallback(new EmptyCallback(R.drawable.football, R.string.no_recent_standings, 0));
        builder.addCallback(new ErrorCallback(R.drawable.football));
        builder.defaultCallback = LoadingCallback.class;
        LoadSir loadSir = new LoadSir(builder);
        loadService = loadSir.register(view, new StandingsReloadListener(this));
        return loadService.loadLayout;
    }

}
