/*
 * An article-list fragment set up through its arguments. newInstance stores the type, the query
 * and a fixed "search" channel id; onCreate reads the type and query back, and createPresenter
 * hands both to a SearchResultAdapter. Besides the base class's events, it follows
 * FollowLabelEvent and TribeInfoEvent on the main thread. When the hosting activity implements
 * SearchTypeCallback, it is kept so that a row can switch the result tab.
 */
package com.fentedex.news.search.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.fragment.FragmentActionConsumer;

import app.dorrinor.DelegatingHandler;
import app.model.event.FollowLabelEvent;
import app.tribe.ui.TribeInfoEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import subtitle.SearchResultAdapter;

/**
 * A result tab of the search: 2 is everything at once (with "view all" rows that switch tab), 0
 * the posts and 1 the news matching the query.
 */
public class SearchResultFragment extends ArticleListFragment {
    /**
     * Type used when the arguments lack one.
     */
    public static final int DEFAULT_TYPE = 0;

    /** The screen holding the result tabs; a "view all" row selects a tab through it. */
    public interface SearchTypeCallback {
        void selectTab(int index);
    }

    public SearchTypeCallback searchTypeCallback;
    public int searchType;
    public String query;

    public static SearchResultFragment newInstance(int searchType, String query) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("search_type", searchType);
        args.putString("search_query", query);
        args.putString("channel_id", "search");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts without the interface leave searchTypeCallback null.
        if (context instanceof SearchTypeCallback) {
            searchTypeCallback = (SearchTypeCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so anything the base class does there already sees the query
        // and type; a missing query becomes the empty string.
        if (getArguments() != null) {
            searchType = getArguments().getInt("search_type", DEFAULT_TYPE);
            query = getArguments().getString("search_query", "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // Both subscriptions are added to disposables alongside the base class's own.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentActionConsumer(this, 3)));
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(TribeInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelegatingHandler(this, 2)));
    }

    @Override
    public AdapterPresenter createPresenter() {
        // Built from the fields set in onCreate.
        return new SearchResultAdapter(this, query, searchType);
    }
}
