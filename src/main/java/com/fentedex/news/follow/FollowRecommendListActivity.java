/*
 * Shows one RecyclerView of recommended follows and fills it from a single network request. The
 * adapter's list is aliased as items, so showItems changes what the adapter shows directly.
 * FollowLabelEvent events from the shared event bus go to an ObserverConsumer on the main thread.
 * Both subscriptions are held in disposables, which onDestroy disposes.
 */
package com.fentedex.news.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.ObserverConsumer;
import com.fentedex.news.network.ApiService;

import java.util.List;

import app.model.event.FollowLabelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The full list of follows recommended for a label (followId), or in general when it is null.
 */
public class FollowRecommendListActivity extends NewsBaseActivity {
    /**
     * Intent extra for the label id; when it is absent, null is sent in the request.
     */
    public static final String KEY_FOLLOW_ID = "follow_id";

    public FollowRecommendListAdapter adapter;
    public List<FollowLabelData> items;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context, String followId) {
        Intent intent = new Intent(context, FollowRecommendListActivity.class).putExtra(KEY_FOLLOW_ID, followId);
        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FollowRecommendListAdapter("follow_recommend_list", true);
        // This is the same list object the adapter holds, not a copy.
        items = adapter.followLabels;
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverConsumer(this, 9)));
        // The request runs on the io scheduler and delivers on the main thread. An error is
        // ignored, and the list keeps its current content.
        disposables.add(ApiClient.createService(ApiService.class)
                .recommendFollows(0, 20, getIntent().getStringExtra(KEY_FOLLOW_ID), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems, error -> {
                }));
    }

    private void showItems(BaseResponse<List<FollowLabelData>> response) {
        // Only a response with bizCode 10000 and non-null data replaces the list; any other
        // response leaves it as it was.
        if (response.bizCode == 10000 && response.data != null) {
            items.clear();
            items.addAll(response.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops both subscriptions, so no response or event reaches a destroyed
        // activity.
        disposables.dispose();
    }
}
