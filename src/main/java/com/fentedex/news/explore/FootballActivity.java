/*
 * Hosts a FootballTabFragment directly in the window's content view and passes channel_id
 * "football" as its argument. The fragment is added only on the first creation. After a recreation
 * the fragment manager restores the earlier fragment, and adding it again would stack a second
 * copy.
 */
package com.fentedex.news.explore;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.FootballTabFragment;

/**
 * The football feed on its own screen (the football deep link).
 */
public class FootballActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FootballTabFragment fragment = new FootballTabFragment();
            Bundle args = new Bundle();
            args.putString("channel_id", "football");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
