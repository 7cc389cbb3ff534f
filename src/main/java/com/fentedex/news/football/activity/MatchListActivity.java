/*
 * Two-tab match list screen: a filter page and a subscribed-matches page share one pager and tab
 * strip, and the back button leaves the screen. Subscribed counts reported through
 * SubscribedNumListener are passed on to the main thread.
 */
package com.fentedex.news.football.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.football.adapter.LeagueAdapter;
import com.fentedex.news.football.fragment.MatchFilterFragment;
import com.fentedex.news.football.fragment.MatchFragment;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class MatchListActivity extends BaseAccountAuthenticatorActivity implements MatchFragment.SubscribedNumListener {
    public AppCompatImageView backButton;
    public TabLayout tabLayout;
    public RtlViewPager viewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_all);
        backButton = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.ry);

        // The filter page receives empty strings for both of its arguments.
        Fragment filterFragment = new MatchFilterFragment();
        Bundle filterArgs = new Bundle();
        filterArgs.putString("param1", "");
        filterArgs.putString("param2", "");
        filterFragment.setArguments(filterArgs);
        fragments.add(filterFragment);

        MatchFragment matchFragment = MatchFragment.newInstance("Subscribed");

        fragments.add(matchFragment);
        // Titles pair with fragments by position: matches first, then subscribed.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.matches));
        titles.add(getString(R.string.subscribed));
        final LeagueAdapter adapter = new LeagueAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onSubscribedNumChanged(int num) {
        ThreadUtils.runOnMainThread(new SubscribedCountUpdater(this, num));
    }
}
