/*
 * Takes the title straight from an intent extra, and the back icon closes the page. The list
 * itself lives in a fragment that is added once and kept across recreation.
 */
package com.fentedex.news.listening.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.listening.presenter.ListenChannelPresenter;
import com.galviza.news.more.ke.R;

/**
 * One listening channel's audio list ("EXTRA_KEY_LISTEN_CHANNEL_NAME"), titled with its display
 * name; the list is the news list fragment fed by a ListenChannelPresenter.
 */
public class ListenChannelActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_channel);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("EXTRA_KEY_LISTEN_CHANNEL_DISPLAY_NAME"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Only on first creation. After recreation the fragment manager restores the list, and a
        // second add would put two lists in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The value under EXTRA_KEY_LISTEN_CHANNEL_NAME becomes the fragment's channel_id
            // argument.
            args.putString("channel_id", getIntent().getStringExtra("EXTRA_KEY_LISTEN_CHANNEL_NAME"));
            ChannelListFragment fragment = new ChannelListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /** The news list of one listening channel. */
    public static class ChannelListFragment extends ArticleListFragment {
        @Override
        public AdapterPresenter createPresenter() {
            // channelId is passed for both constructor parameters.
            return new ListenChannelPresenter(this, channelId, channelId);
        }
    }
}
