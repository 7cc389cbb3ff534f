/*
 * start() passes the user id as an extra, and onCreate() hands it to a MyTribesFragment shown in
 * the content area.
 */
package com.fentedex.news.tribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;

/**
 * The tribes a user (KEY_USER_ID) has joined.
 */
public class MyTribesActivity extends NewsBaseActivity {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyTribesActivity.class).putExtra("KEY_USER_ID", userId);
        // Starting an activity from a non-activity context, such as an Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MyTribesFragment.newInstance(getIntent().getStringExtra("KEY_USER_ID")))
                    .commit();
        }
    }
}
