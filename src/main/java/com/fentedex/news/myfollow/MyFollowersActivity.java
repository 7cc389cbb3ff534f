/*
 * Screen that hosts a MyFollowersFragment for the user id passed in the KEY_USER_ID extra;
 * showMyFollowers builds and starts the intent for it.
 */
package com.fentedex.news.myfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;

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
        // Runs only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyFollowersFragment.newInstance(getIntent().getStringExtra("KEY_USER_ID")))
                    .commit();
        }
    }
}
