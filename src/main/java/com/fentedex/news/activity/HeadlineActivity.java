/*
 * Reads the channel id and name from the intent and titles the screen with the name. It then adds
 * a HeadlineListFragment whose arguments carry the id under channel_id.
 */
package com.fentedex.news.activity;

import android.os.Bundle;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.HeadlineListPresenter;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.ArticleListFragment;

/**
 * The headlines of one channel ("key_channel_id"), titled with its name ("key_channel_name"); the
 * list is the news list fragment fed by a HeadlineListPresenter.
 */
public class HeadlineActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("key_channel_name"));
        // Skipped on recreation, since the fragment manager restores the fragment together with
        // its arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("channel_id", getIntent().getStringExtra("key_channel_id"));
            HeadlineListFragment fragment = new HeadlineListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The headline list of one channel. */
    public static class HeadlineListFragment extends ArticleListFragment {
        @Override
        public AdapterPresenter createPresenter() {
            // Each list builds a HeadlineListPresenter bound to this fragment and its channelId,
            // in place of the presenter the base class would create.
            return new HeadlineListPresenter(this, channelId);
        }
    }
}
