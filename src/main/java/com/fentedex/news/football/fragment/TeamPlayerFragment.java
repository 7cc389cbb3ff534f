/*
 * Loads a team's squad and shows it as one flat list with sticky role headers. The team id is read
 * from the arguments in onCreateView. initView binds the shared players list to both the adapter
 * and the header provider. loadData fetches the role groups, and showPlayers flattens them in
 * place before switching LoadSir to content, empty or error.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration;
import com.fentedex.news.football.adapter.TeamPlayerAdapter;
import com.fentedex.news.football.data.TeamPlayer;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.football.callback.PlayerRoleHeaderProvider;
import app.football.callback.ReloadListFragmentListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A team's squad (the team's follow id in "followLabelData"), role group after role group.
 */
public class TeamPlayerFragment extends LazyBaseFragment {
    public String teamId;
    public RecyclerView recyclerView;
    public LoadService loadService;
    /**
     * The adapter and the header provider hold this same list, so it is cleared and refilled,
     * never replaced.
     */
    public final ArrayList<TeamPlayer.PlayersBean> players = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read here rather than in onCreate, so teamId is set whenever the view exists.
            teamId = getArguments().getString("followLabelData");
        }
        View view = inflater.inflate(R.layout.fragment_leagueplayer, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.drawable.football, R.string.data_not_available_now, 0));
        builder.addCallback(new ErrorCallback(R.drawable.football));
        builder.setDefaultCallback(LoadingCallback.class);
        loadService = new LoadSir(builder).register(view, new ReloadListFragmentListener(this, 0));
        return loadService.loadLayout;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.ry_player);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PowerfulStickyDecoration(new PlayerRoleHeaderProvider(players, getContext())));
        recyclerView.setAdapter(new TeamPlayerAdapter(players));
    }

    @Override
    public void loadData() {
        // Without a team id no request is made, and the loading page stays up.
        if (teamId == null) {
            return;
        }
        disposables.add(ApiClient.createService(FootballApiService.class).teamPlayers(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlayers, error -> loadService.showCallback(ErrorCallback.class)));
    }

    private void showPlayers(BaseResponse<List<TeamPlayer>> response) {
        // Clearing first keeps a repeated load from doubling the rows.
        players.clear();
        // A null data list falls through to the empty page, not the error page.
        if (response.data != null) {
            for (TeamPlayer group : response.data) {
                // A role group with no player list is skipped rather than failing the whole squad.
                if (group.players == null) {
                    continue;
                }
                for (TeamPlayer.PlayersBean player : group.players) {
                    // Each player takes its group's role, so the header provider, which sees only
                    // the flat list, has the role of every row. A group of 3 goalkeepers followed
                    // by 8 defenders gives 11 rows, the first 3 with the goalkeeper role.
                    player.role = group.role;
                    players.add(player);
                }
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // Only a failed request shows the error page; a response with no players shows the empty
        // one.
        if (players.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
