/*
 * Hosts ExploreFragment directly in the activity's content view, with no layout of its own.
 */
package com.fentedex.news.activity;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.explore.ExploreFragment;

/**
 * The explore page on its own screen, opened from "more topics" entries to find labels to follow.
 */
public class FollowExploreActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ExploreFragment()).commit();
        }
    }
}
