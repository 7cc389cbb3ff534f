/*
 * Subclasses get their content wrapped in a SwipeBackLayout in left mode, so dragging the content
 * rightward closes them.
 */
package com.fentedex.news.swipeback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fentedex.news.base.NewsBaseActivity;

/**
 * Activity that the user closes by dragging its content to the right.
 */
public class BaseSwipeActivity extends NewsBaseActivity {
    public SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, once setContentView has filled the window, so the
        // content is already there to move.
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDirectionMode(SwipeBackLayout.DIRECTION_LEFT);
        swipeBackLayout.attachToActivity(this);
        swipeBackLayout.bind();
    }
}
