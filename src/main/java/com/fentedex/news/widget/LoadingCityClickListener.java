/*
 * Click listener that holds the hint's view, the fragment that owns the list and that fragment's
 * activity.
 */
package com.fentedex.news.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentedex.news.activity.SelectCityOrStateActivity;
import com.galviza.news.more.ke.R;

/**
 * A tap on a local list's "change city" hint opens the city picker; the fragment gets the choice
 * back with request code 1001.
 */
public final class LoadingCityClickListener implements View.OnClickListener {
    public final View hostView;
    public final Fragment fragment;
    public final Activity activity;

    public LoadingCityClickListener(View hostView, Fragment fragment, Activity activity) {
        this.hostView = hostView;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starting through the fragment routes the result to that fragment's onActivityResult with
        // code 1001, not only to the activity.
        fragment.startActivityForResult(new Intent(hostView.getContext(), SelectCityOrStateActivity.class), 1001);
        // Called right after the start, so the picker slides in from the bottom instead of using
        // the default transition.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
