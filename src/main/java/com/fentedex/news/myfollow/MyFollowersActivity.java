package com.fentedex.news.myfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.fragment.SmartBaseFragment;

/**
 * The followers of a user (KEY_USER_ID).
 */
public class MyFollowersActivity extends NewsBaseActivity {

    public static void showMyFollowers(Context context, String userId) {
        context.startActivity(new Intent(context, MyFollowersActivity.class).putExtra("KEY_USER_ID", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyFollowersFragment.newInstance(getIntent().getStringExtra("KEY_USER_ID")))
                    .commit();
        }
    }

    /** The list loads once it is visible, which it can only be with the window attached. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // posted: the views below the window are attached after it
        getWindow().getDecorView().post(() -> {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SmartBaseFragment) {
                    ((SmartBaseFragment) fragment).refreshVisibility();
                }
            }
        });
    }
}
