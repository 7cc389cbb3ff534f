/*
 * Screen that hosts a MyFollowingFragment for the user id in the KEY_USER_ID extra, passing null
 * as the factory's second argument; showMyFollowing builds and starts the intent for it.
 */
package com.fentedex.news.myfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;

/**
 * The people a user (KEY_USER_ID) follows.
 */
public class MyFollowingActivity extends NewsBaseActivity {

    public static void showMyFollowing(Context context, String userId) {
        context.startActivity(new Intent(context, MyFollowingActivity.class).putExtra("KEY_USER_ID", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager has already restored the fragment
        // and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyFollowingFragment.newInstance(getIntent().getStringExtra("KEY_USER_ID"), null))
                    .commit();
        }
    }
}
