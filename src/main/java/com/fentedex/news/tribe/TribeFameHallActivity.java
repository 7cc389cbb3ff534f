/*
 * Shows the ranked members passed in the start intent in a RecyclerView built in code, with no
 * fetch of its own. While the activity lives, it listens for FollowLabelEvent on the app's event
 * bus and hands each one, on the main thread, to a DispatchConsumer built with this activity. The
 * subscription is held in disposables and dropped in onDestroy.
 */
package com.fentedex.news.tribe;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.tribe.adapter.TribeRankingAdapter;
import com.fentedex.news.tribe.data.TribeFameInfo;

import java.util.ArrayList;

import app.fame.DispatchConsumer;
import app.model.event.FollowLabelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A tribe's hall of fame: its members by rank (KEY_TRIBE_FAME_INFO, loaded by the tribe page),
 * each with a follow button kept in step with follows made elsewhere.
 */
public class TribeFameHallActivity extends NewsBaseActivity {
    public static final int DEFAULT_TYPE = 0;

    public String tribeId;
    public TribeFameInfo fameInfo;
    public TribeRankingAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeId = getIntent().getStringExtra("KEY_TRIBE_ID");
        fameInfo = getIntent().getParcelableExtra("KEY_TRIBE_FAME_INFO");
        // A missing extra or a null list gives an empty list, so the adapter is never built on
        // null.
        adapter = new TribeRankingAdapter(fameInfo != null && fameInfo.list != null ? fameInfo.list : new ArrayList<>());
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // Events are moved to the main thread so the consumer runs where views may be changed.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 2)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from calling into this activity after it is destroyed.
        disposables.dispose();
    }
}
