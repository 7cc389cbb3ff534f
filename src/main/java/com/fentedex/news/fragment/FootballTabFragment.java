package com.fentedex.news.fragment;

import android.content.Intent;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FootballPresenter;
import app.model.event.FollowLabelEvent;
import app.model.event.MatchEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FootballTabFragment extends ArticleListFragment {

    public static final int DEFAULT_INDEX = 0;


    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // Both consumers are built with the same flag value 1. Subscriptions go into
        // disposables, which the parent class manages.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArticleEventConsumer(this, 1)));

        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(MatchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchEventConsumer(this, 1)));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 triggers a full presenter reload. The cast assumes the presenter is an
        // FootballPresenter.
        if (requestCode==100){
            ((FootballPresenter)presenter).reload();
        }
    }

    @Override
    public AdapterPresenter createPresenter() {
        return new FootballPresenter(this);
    }
}
