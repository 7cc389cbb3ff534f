/*
 * Shows a row of league filter labels above a pager that holds one MatchFragment per label.
 * onViewCreated binds the list and pager and calls loadLeagueFilters, which the retry listener
 * also calls. When the configured league list is non-empty, or configRequested is set, the labels
 * are rebuilt as Recommend, All and then the leagues. Otherwise the method requests the common
 * config through CommonConfigCallback. In both cases the pager is then rebuilt from whatever
 * labels filterLabels holds at that moment.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.App;
import com.fentedex.news.config.Config;
import com.fentedex.news.football.adapter.LeagueAdapter;
import com.fentedex.news.football.adapter.LeagueFilterViewAdapter;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.CommonConfigCallback;

import app.country.CountryManager;

public class MatchFilterFragment extends Fragment implements LeagueFilterViewAdapter.LeagueFilterListener {
    public static final int defaultValue = 0;
    /**
     * Pager pages, kept in the same order as filterLabels; each call to loadLeagueFilters clears
     * and refills them.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public RecyclerView leagueList;
    public RtlViewPager viewPager;
    public LoadService loadService;
    /**
     * When true, labels are built even from an empty league config, giving only Recommend and All,
     * and no config request is sent.
     */
    public boolean configRequested = false;

    /**
     * Order is Recommend, All, then the configured leagues; a label's index is the index of its
     * page in fragments.
     */
    public final ArrayList<FollowLabelData> filterLabels = new ArrayList<>(8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_filter, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        // The empty state reuses the shared layout with the empty-matches message; loading stays
        // up until loadLeagueFilters calls showSuccess.
        builder.addCallback(new EmptyCallback(0, R.string.empty_matches, 0));
        builder.addCallback(new ErrorCallback());
        builder.defaultCallback = LoadingCallback.class;

        // Retry reruns the whole label and pager build.
        loadService = new LoadSir(builder).register(view, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                int value = MatchFilterFragment.defaultValue;
                loadLeagueFilters();
            }
        });
        return loadService.loadLayout;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leagueList = view.findViewById(R.id.list_league);
        viewPager = view.findViewById(R.id.vp);
        loadLeagueFilters();
    }

    /**
     * Needs leagueList and viewPager, so it must run after onViewCreated has bound them. Without a
     * context it does nothing.
     */
    public final void loadLeagueFilters() {
        if (getContext() == null) {
            return;
        }

        viewPager.setScanScroll(false);
        viewPager.setOffscreenPageLimit(10);

        ArrayList<FollowLabelData> leagues = Config.footballFollowLabels;
        boolean configValid = !leagues.isEmpty();
        // For example, three configured leagues give five labels; with no leagues and
        // configRequested false, the config request is sent instead and the labels are left
        // unchanged.
        if (configValid || configRequested) {
            leagueList.setVisibility(View.VISIBLE);
            FollowLabelData followLabelData = new FollowLabelData();
            int appValue = App.DEFAULT_VALUE;
            followLabelData.displayName = BaseApp.getInstance().getString(R.string.football_recommend);
            // These ids are passed to MatchFragment.newInstance below as the filter for their
            // page, just as the configured leagues pass their own ids.
            followLabelData.id = "Recommend";
            // Labels are rebuilt from scratch on every call that reaches this point, starting with
            // Recommend and All.
            filterLabels.clear();
            filterLabels.add(followLabelData);

            followLabelData = new FollowLabelData();
            followLabelData.displayName = BaseApp.getInstance().getString(R.string.football_all);
            followLabelData.id = "All";
            filterLabels.add(followLabelData);

            filterLabels.addAll(leagues);
            loadService.showSuccess();
            LeagueFilterViewAdapter filterViewAdapter = new LeagueFilterViewAdapter(getContext(), filterLabels, MatchFilterFragment.this);
            leagueList.setAdapter(filterViewAdapter);

        } else {
            // The request body is a JSON array holding a single object that names the app,
            // namespace, country id and the league-list config key.
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                object.put("appId", "common");
                object.put("namespace", "application");
                object.put("operId", CountryManager.getCountryId());
                object.put("configKey", "football_league_list_v2");
            } catch (JSONException e) {
                // Ignored
            }
            array.put(object);

            ApiService apiService = ApiClient.create(ApiService.class);
            apiService.getCommonConfig(array.toString()).enqueue(new CommonConfigCallback(this));
        }


        // Runs on both branches. After a config request it builds pages from the current labels,
        // so a first call with no config yields an empty pager.
        if (getContext() != null) {
            fragments.clear();
            for (FollowLabelData data : filterLabels) {
                // Every page shares the title argument "Matches" and differs only by its label id.
                MatchFragment matchFragment = MatchFragment.newInstance("Matches", data.id);
                fragments.add(matchFragment);
            }
            LeagueAdapter pagerAdapter = new LeagueAdapter(getChildFragmentManager(), fragments, Collections.emptyList());
            viewPager.setAdapter(pagerAdapter);
        }


    }

}
