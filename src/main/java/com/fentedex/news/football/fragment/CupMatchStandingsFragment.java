/*
 * Flattens a cup's standings into one list of rows that a single adapter and a sticky group header
 * both read. The cup arrives in the arguments at onCreate. initView binds the list, and loadData
 * rebuilds the rows in place, then switches the LoadSir wrapper from loading to content or to the
 * empty page. Nothing is fetched here: every row comes from the cup passed in.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration;
import com.fentedex.news.football.adapter.CupStandingsAdapter;
import com.fentedex.news.football.data.FootballStandings;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.StandingsBeanWrapper;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

import app.football.callback.CupStandingsReloadListener;
import app.football.callback.StandingsGroupHeaderProvider;

/**
 * A cup's standings, passed in through the "CUP" argument: each group's table under a title row,
 * then the play-off matches.
 */
public class CupMatchStandingsFragment extends LazyBaseFragment {
    public RecyclerView recyclerView;
    public LoadService loadService;
    public FootballStandings.CupBean cup;
    /**
     * Shared by reference with the adapter and the header provider, so it must be cleared and
     * refilled, never replaced.
     */
    public final ArrayList<StandingsBeanWrapper> rows = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cup = getArguments().getParcelable("CUP");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_match_standings, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.drawable.football, R.string.no_recent_standings, 0));
        builder.setDefaultCallback(LoadingCallback.class);
        loadService = new LoadSir(builder).register(view, new CupStandingsReloadListener(this));
        // The LoadSir wrapper is returned, not the inflated view, so LoadSir can swap its loading
        // and empty pages over the content.
        return loadService.loadLayout;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_league_standings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PowerfulStickyDecoration(new StandingsGroupHeaderProvider(rows, getContext())));
        recyclerView.setAdapter(new CupStandingsAdapter(rows));
    }

    @Override
    public void loadData() {
        // Clearing first makes loadData repeatable: a second call rebuilds the same rows instead
        // of appending duplicates.
        rows.clear();
        if (cup != null && cup.getGroup() != null) {
            for (FootballStandings.CupBean.GroupBean group : cup.getGroup()) {
                // Type 2 is the group's title row and carries no data. Two groups of four teams
                // and three play-off matches give 2 + 8 + 3 = 13 rows.
                rows.add(row(2, null, group.getGroupName()));
                if (group.getTeams() != null) {
                    for (FootballStandings.CupBean.GroupBean.TeamsBean team : group.getTeams()) {
                        rows.add(row(1, team, group.getGroupName()));
                    }
                }
            }
        }
        if (cup != null && cup.getPlayoff() != null) {
            for (Match match : cup.getPlayoff()) {
                // Play-off matches follow all the groups as type 0 rows, grouped under the
                // play-off string.
                rows.add(row(0, match, getString(R.string.playoff)));
            }
        }
        // Needs initView to have run first, since the adapter is read from recyclerView.
        recyclerView.getAdapter().notifyDataSetChanged();
        // A missing cup, or one with no groups and no play-offs, leaves the rows empty and shows
        // the empty page.
        if (rows.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    private static StandingsBeanWrapper row(int type, Object data, String group) {
        StandingsBeanWrapper row = new StandingsBeanWrapper();
        row.type = type;
        row.data = data;
        row.group = group;
        // Both group fields get the same name, so every row's sub-group equals its group.
        row.subGropup = group;
        return row;
    }
}
