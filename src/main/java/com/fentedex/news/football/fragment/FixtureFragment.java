/*
 * Pages through the fixtures of one league or team in a single list that also holds two sentinel
 * rows. refresh and loadMore both go through load. It picks the request by type, checks and
 * formats the page on the io thread, and hands it to onLoaded or onFailed on the main thread. The
 * loading flag is set in load and cleared by either handler; loadMore checks it, refresh does not.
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
import com.fentedex.news.football.adapter.FixtureAdapter;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.football.callback.FixtureHeaderProvider;
import app.football.callback.FixtureLoadListener;
import app.football.callback.MultiCallbackHandler;
import app.football.callback.ReloadActionListener;
import app.util.DisplayFormatter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fixtures of a league (type 1) or a team (type 2), FOLLOW_ID naming which. A pull from the
 * top loads earlier matches; reaching the loading row at the end loads later ones.
 */
public class FixtureFragment extends LazyBaseFragment {
    public static final int TYPE_NONE = 0;

    /**
     * The adapter holds this same list, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Match> matches = new ArrayList<>();
    /** Sentinel rows, told apart by their match id: the loading footer and the end marker. */
    public final Match loadingMatch = new Match();
    public final Match noMoreMatch = new Match();
    public int type = TYPE_NONE;
    public String followId;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FixtureAdapter adapter;
    public LoadService loadService;
    public boolean loading;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once here. The same two objects are reused for the fragment's life, so loadMore and
        // onLoaded can find them by reference.
        loadingMatch.setMatchId("loading_type");
        noMoreMatch.setMatchId("no_more_data");
        if (getArguments() != null) {
            // Any type other than 1, including the default TYPE_NONE, takes the team request and
            // the team_fixture tag.
            type = getArguments().getInt("type", TYPE_NONE);
            followId = getArguments().getString("FOLLOW_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchbean_list, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(0, R.string.no_related_content, 0));
        builder.addCallback(new ErrorCallback());
        builder.setDefaultCallback(LoadingCallback.class);
        loadService = new LoadSir(builder).register(view, new ReloadActionListener(this, 0));
        return loadService.loadLayout;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.list);
        NewsHeader header = new NewsHeader(getContext());
        header.setLoadingText(getString(R.string.loading_more));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; later pages come only through loadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new FixtureLoadListener(this));
        adapter = new FixtureAdapter(this, matches, new MultiCallbackHandler(this), type == 1 ? "league_fixture" : "team_fixture");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PowerfulStickyDecoration(new FixtureHeaderProvider(this, getContext())));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        refresh();
    }

    /** Loads the first page again, replacing the list. */
    public void refresh() {
        // lastId "first" with direction "2" asks for the opening page; passing true makes onLoaded
        // drop whatever was listed.
        load("first", "2", true);
    }

    /** Loads the matches after the last one listed. */
    public void loadMore() {
        // Returns while any load is in flight. It also returns for good once the end marker is
        // listed, until a refresh clears the list.
        if (loading || matches.contains(noMoreMatch)) {
            return;
        }
        String lastId = "first";
        // Walks back past a trailing loading row to the last real match; if nothing else is
        // listed, lastId stays "first".
        for (int i = matches.size() - 1; i >= 0; i--) {
            if (matches.get(i) != loadingMatch) {
                lastId = matches.get(i).getMatchIndex();
                break;
            }
        }
        load(lastId, "0", false);
    }

    private void load(String lastId, String direction, boolean first) {
        loading = true;
        FootballApiService service = ApiClient.createService(FootballApiService.class);
        Observable<BaseResponse<List<Match>>> request = type == 1
                ? service.leagueFixture(followId, lastId, direction, 10)
                : service.teamFixture(followId, lastId, direction, 10);
        // Kept in disposables so that onDestroy can cut off a response arriving after the fragment
        // is gone.
        disposables.add(request.subscribeOn(Schedulers.io())
                .map(FixtureFragment::checkedMatches)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onLoaded(list, first), error -> onFailed()));
    }

    private static List<Match> checkedMatches(BaseResponse<List<Match>> response) {
        // Throwing here, as does a startTime that fails to parse as a long, routes the page to
        // onFailed instead of onLoaded.
        if (response.bizCode != 10000 || response.data == null) {
            throw new IllegalStateException("code err");
        }
        for (Match match : response.data) {
            // Each startTime is parsed as a long and formatted twice, into groupTime and
            // startTimestr, off the main thread.
            long start = Long.parseLong(match.getStartTime());
            match.setGroupTime(DisplayFormatter.formatDayWithOrdinal(start));
            match.setStartTimestr(DisplayFormatter.formatClockTime(start));
        }
        return response.data;
    }

    private void onLoaded(List<Match> list, boolean first) {
        loading = false;
        if (first) {
            matches.clear();
        }
        // The loading row is removed before the new page is appended, so it stays last; after a
        // clear it is already gone.
        matches.remove(loadingMatch);
        matches.addAll(list);
        // An empty later page ends paging with the end marker. An empty first page adds nothing,
        // so the empty page shows.
        if (list.isEmpty()) {
            if (!first) {
                matches.add(noMoreMatch);
            }
        } else if (matches.size() > 6) {
            matches.add(loadingMatch);
        }
        adapter.notifyDataSetChanged();
        if (matches.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    private void onFailed() {
        loading = false;
        // A failed later page leaves the rows on screen, and since loading is reset, loadMore can
        // try again.
        if (matches.isEmpty()) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
