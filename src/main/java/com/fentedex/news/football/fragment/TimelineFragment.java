/*
 * Shows a match's timeline events, team headers and statistics inside a LoadSir wrapper that
 * switches between loading, empty and error views, with pull-to-refresh. onCreate reads the
 * required matchId argument, and onAttach keeps the host Activity. onCreateView builds the LoadSir
 * states and returns their wrapper, and initView binds the views, the event-icon map and the
 * timeline adapter. loadData runs from pull-to-refresh, from reload or from the base class. It
 * sends a one-time report, resets a counter of two outstanding requests, replaces the timeline
 * Call and subscribes to statistics. Static helpers count finished requests and filter, reverse
 * and pair timeline events.
 */
package com.fentedex.news.football.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.football.adapter.TimelineAdapter;
import com.fentedex.news.football.data.StatisticsBean;
import com.fentedex.news.football.data.Timeline;
import com.fentedex.news.football.data.TimelineModel;
import com.fentedex.news.football.loadsir.TimelineEmptyCallback;
import com.fentedex.news.football.loadsir.TimelineErrorCallback;
import com.fentedex.news.football.loadsir.TimelineLoadingCallback;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

import app.football.callback.ResponseErrorConsumer;
import app.football.callback.TimelineResponseCallback;
import app.football.callback.TimelineStatisticsObserver;

import app.refresh.OnRefreshListener;

public class TimelineFragment extends LazyBaseFragment {
    /**
     * Zero serves as the finished-request count, the empty-list size and the loop start index, and
     * it is passed as one resource-id argument to each LoadSir state.
     */
    public static final int DEFAULT_VALUE = 0;

    public final FootballApiService apiService = ApiClient.createService(FootballApiService.class);
    /**
     * A raw list that is cleared at the start of every loadData.
     */
    public final ArrayList timelineEvents = new ArrayList<>();
    /**
     * The keys are the event descriptions that get an icon, and filterEventsWithIcons also uses
     * them as its whitelist, so an event type missing here is dropped from the filtered list.
     */
    public final HashMap<String, Integer> eventIconMap = new HashMap<>();
    /**
     * Counts the requests from the current loadData that are still outstanding; loadData sets it
     * to 2 and onRequestFinished decrements it.
     */
    public final AtomicInteger pendingRequests = new AtomicInteger();

    /**
     * Kept so that a new loadData can cancel the previous timeline request before it starts
     * another.
     */
    public Call<BaseResponse<TimelineModel>> timelineCall;
    public String matchId;
    public String cachedKey;
    public Activity hostActivity;

    public SmartRefreshLayout refreshLayout;

    public LoadService loadService;
    public RecyclerView timelineRecycler;
    public RecyclerView statisticsRecycler;
    public AppCompatImageView homeLogo;
    public TextView homeName;
    public AppCompatImageView awayLogo;
    public TextView awayName;
    public TimelineAdapter timelineAdapter;
    public View statisticsTitle;
    /**
     * Guards the view report so that it is submitted once per fragment instance, on the first
     * loadData.
     */
    public boolean reportSent;
    public View bottomImageLayout;

    @Override
    public final void initView(View view) {

        eventIconMap.put("Yellow", R.drawable.yellow);
        eventIconMap.put("Red", R.drawable.red);
        eventIconMap.put("YellowRed", R.drawable.yellowandred);
        // PlayerOut and PlayerIn share one icon, and mergePlayerEvents folds each such pair into a
        // single event.
        eventIconMap.put("PlayerOut", R.drawable.change_2);
        eventIconMap.put("PlayerIn", R.drawable.change_2);
        eventIconMap.put("OwnGoal", R.drawable.owngoal);
        eventIconMap.put("Goal", R.drawable.goal);
        eventIconMap.put("Assist", R.drawable.assist);
        eventIconMap.put("Penalty", R.drawable.penalty);
        eventIconMap.put("PenaltySaved", R.drawable.penaltysaved);

        homeName = view.findViewById(R.id.homeName);
        homeLogo = view.findViewById(R.id.homeLogo);
        awayLogo = view.findViewById(R.id.awayLogo);
        awayName = view.findViewById(R.id.awayName);

        timelineRecycler = view.findViewById(R.id.rv_timeline);
        timelineRecycler.setNestedScrollingEnabled(false);
        timelineRecycler.setFocusable(false);
        // Needs hostActivity from onAttach, so initView must run after the fragment is attached,
        // or the adapter receives null.
        timelineAdapter = new TimelineAdapter(hostActivity, eventIconMap);
        timelineRecycler.setAdapter(timelineAdapter);

        statisticsRecycler = view.findViewById(R.id.ry_statistics);
        statisticsTitle = view.findViewById(R.id.title_statistics);
        statisticsRecycler.setNestedScrollingEnabled(false);
        statisticsRecycler.setFocusable(false);

        refreshLayout = view.findViewById(R.id.srl_refresh_timeline);
        Context context = getContext();
        // getContext is null while the fragment is detached, and then no custom refresh header is
        // set.
        if (context != null) {
            NewsHeader mClassicsHeader = new NewsHeader(context);
            mClassicsHeader.setLoadingText(context.getString(R.string.loading_more));
            refreshLayout.setRefreshHeader(mClassicsHeader);
        }
        // Pull-to-refresh reruns the whole of loadData, which clears the events and cancels the
        // previous timeline call.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
                loadData();
            }
        });
        bottomImageLayout = view.findViewById(R.id.cl_bottom_img);
    }

    @Override
    public final void loadData() {
        if (!reportSent) {
            reportSent = true;
            Report.Builder builder = new Report.Builder();
            builder.itemId = matchId;
            builder.channelId = "timeline";
            builder.action = "03";
            builder.referrer = "match_detail";
            builder.sourceType = "3";
            ReportHelpers.submit(builder);
        }

        // Reset before either request starts, so that both completions count against this load;
        // onRequestFinished shows the empty state when the count reaches 0.
        pendingRequests.set(2);
        timelineEvents.clear();
        // Cancels any timeline request still running, so that only the newest one stays in flight.
        if (timelineCall != null) {
            timelineCall.cancel();
        }

        // The Call is stored before enqueue so that a later loadData can cancel it.
        timelineCall = apiService.getTimeline(matchId);
        timelineCall.enqueue(new TimelineResponseCallback(this));

        // Statistics go through RxJava on a newly created service, not through the apiService Call
        // that the timeline uses.
        Observable<BaseResponse<StatisticsBean>> statistics = ApiClient.createService(FootballApiService.class)
                .statistics(matchId);
        // reading the field makes sure RxExecutors is initialised
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        // ResponseErrorConsumer(0) runs on each response before TimelineStatisticsObserver
        // receives it.
        RxSchedulingHelpers.ioToMain(statistics)
                .doOnNext(new ResponseErrorConsumer(0))
                .subscribe(new TimelineStatisticsObserver(this));
    }

    /**
     * Counts one finished request, and the call that takes the counter from 1 to 0 shows the empty
     * state. For example, after loadData sets 2, the first call leaves 1 and does nothing, and the
     * second leaves 0 and shows TimelineEmptyCallback. Any further calls make the count negative
     * and show nothing.
     */
    public static void onRequestFinished(TimelineFragment fragment) {
        int remaining = fragment.pendingRequests.decrementAndGet();
        if (remaining == DEFAULT_VALUE) {
            fragment.loadService.showCallback(TimelineEmptyCallback.class);
        }
    }

    /**
     * Returns a new list of the events whose description has an icon, in reverse order, and a null
     * or empty input gives an empty list. For example, Goal, Corner, Yellow becomes Yellow, Goal,
     * because Corner has no entry in eventIconMap.
     */
    public static ArrayList<Timeline.Events> filterEventsWithIcons(TimelineFragment fragment,
                                ArrayList<Timeline.Events> eventsArrayList) {
        ArrayList<Timeline.Events> filteredList = new ArrayList<>();
        if (eventsArrayList == null || eventsArrayList.size() == DEFAULT_VALUE) {
            return filteredList;
        }
        for (int i = DEFAULT_VALUE; i < eventsArrayList.size(); i++) {
            Timeline.Events event = eventsArrayList.get(i);
            if (fragment.eventIconMap.containsKey(event.getEventDesc())) {
                filteredList.add(event);
            }
        }
        // Only the new list is reversed, so the caller's list keeps its order.
        Collections.reverse(filteredList);
        return filteredList;
    }

    /**
     * Pairs player-change events. The first PlayerIn or PlayerOut is held back, its person plus
     * "000" becomes a prefix of the next player event's person, and only that second event is
     * kept. Other events pass through in order. For example, PlayerOut A, Goal B, PlayerIn C
     * yields Goal B and then PlayerIn with person A000C. A trailing unpaired player event is
     * dropped. The list must be non-null, and every event description must be non-null.
     */
    public static ArrayList<Timeline.Events> mergePlayerEvents(TimelineFragment fragment,
                                ArrayList<Timeline.Events> originalList) {
        StringBuilder playerMergeBuilder = new StringBuilder();
        ArrayList<Timeline.Events> mergedList = new ArrayList<>();
        if (originalList.size() == DEFAULT_VALUE) {
            return mergedList;
        }
        boolean isFirstPlayerEvent = true;
        for (Timeline.Events event : originalList) {
            if (event.getEventDesc().equals("PlayerIn") || event.getEventDesc().equals("PlayerOut")) {
                if (isFirstPlayerEvent) {
                    playerMergeBuilder.append(event.getPerson());
                    playerMergeBuilder.append("000");
                    isFirstPlayerEvent = false;
                } else {
                    // Changes the caller's event object in place, so the merged person also shows
                    // up in originalList.
                    event.setPerson(playerMergeBuilder.append(event.getPerson()).toString());
                    mergedList.add(event);
                    // A fresh builder and a reset flag let the next pair start clean.
                    playerMergeBuilder = new StringBuilder();
                    isFirstPlayerEvent = true;
                }
            } else {
                mergedList.add(event);
            }
        }
        return mergedList;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast when matchId is missing or empty, because every request and the report depend
        // on it.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("matchId"))) {
            throw new IllegalStateException("LeagueTimelineFragment need to be create by LeagueTimelineFragment#newInstance, and then connected with Activity");
        }
        matchId = getArguments().getString("matchId");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_timeline, container, false);
        LoadSir.Builder builder = new LoadSir.Builder();

        builder.addCallback(new TimelineLoadingCallback());
        builder.addCallback(new TimelineEmptyCallback(
                R.drawable.football,
                R.string.timeline_match_no_timeline_yet,
                DEFAULT_VALUE));
        builder.addCallback(new TimelineErrorCallback(
                R.drawable.football,
                DEFAULT_VALUE,
                R.string.retry));

        // The loading view shows first, until some code switches the state.
        builder.defaultCallback = TimelineLoadingCallback.class;
        // A reload shows the loading view again and then reruns loadData.
        loadService = new LoadSir(builder).register(view, new Callback.OnReloadListener() {
            @Override
            public final void onReload(View v) {
                loadService.showCallback(TimelineLoadingCallback.class);
                loadData();
            }
        });
        // The inflated view is registered with LoadSir, and the wrapper layout it returns is what
        // the fragment displays.
        return loadService.loadLayout;
    }
}
