/*
 * Hosts VideosFragment in android.R.id.content with no layout of its own; the savedInstanceState
 * check keeps a recreated activity from adding a second copy.
 */
package com.fentedex.news.explore;

import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.video.ui.VideosFragment;

/**
 * The videos page on its own screen (the video deep link).
 */
public class VideoActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new VideosFragment()).commit();
        }
    }
}
