/*
 * Hosts NewsFragment as the window's only content, and adds it only on a fresh start so a restored
 * activity keeps the fragment the system recreated.
 */
package com.fentedex.news.explore;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.NewsFragment;

/**
 * The hot news page on its own screen (the news deep link).
 */
public class NewsActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new NewsFragment()).commit();
        }
    }
}
