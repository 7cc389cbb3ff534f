/*
 * Hosts ListenHomeFragment as the whole window content. It is added only when there is no saved
 * state, because on recreation the fragment manager brings back the existing one.
 */
package com.fentedex.news.explore;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.listening.fragment.ListenHomeFragment;

/**
 * The podcast home on its own screen (the podcast deep link and the podcast cards).
 */
public class ListenActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ListenHomeFragment()).commit();
        }
    }
}
