/*
 * Chooses an article feed from its arguments and leaves the work to FeedViewType, the presenter
 * the base ArticleListFragment creates. The arguments are copied into fields first.
 * createPresenter then picks one of three constructors from listType, and subscribeEvents adds two
 * event-bus listeners on top of the base ones.
 */
package com.fentedex.news.football.fragment;

import android.os.Bundle;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.fragment.ArticleListFragment;

import app.followlist.FeedViewType;
import app.football.callback.UiUpdateConsumer;
import app.listeners.SwitchConsumer;
import app.model.event.ArticleListEvent;
import app.model.event.UrlEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The article list of one followed thing. NEWS_LIST_TYPE picks the feed (0 a match's two teams,
 * 1 an author, 3/4 a topic's hot and latest, 6 a league, 7 a team, 8 a user, 9/10 a tribe's hot and
 * latest, 11 a location); follow_id names what it follows.
 */
public class NewsListFragment extends ArticleListFragment {
    public int listType;
    public String followId;
    public String homeFollowId;
    public String awayFollowId;
    /** For a user's list (type 8): whether the viewer follows that user. */
    public boolean isFollow;

    /**
     * Sets only the list type and follow id. A match list (type 0) also needs HOMEFOLLOW_ID and
     * AWAYFOLLOW_ID, and a user list needs is_follow, and this factory leaves those unset.
     */
    public static NewsListFragment newInstance(int listType, String followId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("NEWS_LIST_TYPE", listType);
        args.putString("follow_id", followId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which may create the presenter from them.
        Bundle args = getArguments();
        if (args != null) {
            // A missing NEWS_LIST_TYPE reads as 0, which createPresenter treats as a match list; a
            // missing is_follow reads as false.
            listType = args.getInt("NEWS_LIST_TYPE");
            followId = args.getString("follow_id");
            homeFollowId = args.getString("HOMEFOLLOW_ID");
            awayFollowId = args.getString("AWAYFOLLOW_ID");
            isFollow = args.getBoolean("is_follow");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public AdapterPresenter createPresenter() {
        if (listType == 0) {
            // A match feed ignores followId and uses the two team ids.
            return new FeedViewType(this, homeFollowId, awayFollowId);
        }
        if (listType == 8) {
            // Only the user feed receives isFollow.
            return new FeedViewType(this, followId, listType, isFollow);
        }
        return new FeedViewType(this, followId, listType);
    }

    @Override
    public void subscribeEvents() {
        // The base subscriptions are kept, and these two are added to the same disposables.
        super.subscribeEvents();
        // A deleted article leaves the list; a changed one is redrawn.
        disposables.add(RxEventBus.getInstance().observeEvents(UrlEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchConsumer(this, 1)));
        disposables.add(RxEventBus.getInstance().observeEvents(ArticleListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UiUpdateConsumer(this, 0)));
    }
}
