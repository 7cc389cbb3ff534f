/*
 * Hosts a LannetroListFragment in the window's content view. start builds the launch intent with
 * the refer and key_location extras. onCreate copies key_location into the fragment's arguments
 * along with a flag that is always true there, because the fragment is only created when there is
 * no saved state.
 */
package com.fentedex.news.explore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.lannetro.fragment.LannetroListFragment;

/**
 * The short-video list on its own screen; location picks the list to open at.
 */
public class LannetroActivity extends NewsBaseActivity {

    public static void start(Context context, String refer, String location) {
        Intent intent = new Intent(context, LannetroActivity.class)
                .putExtra("refer", refer)
                .putExtra("key_location", location);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LannetroListFragment fragment = new LannetroListFragment();
            Bundle args = new Bundle();
            // A missing extra gives null, which is passed on unchanged.
            args.putString("key_location", getIntent().getStringExtra("key_location"));
            args.putBoolean("KEY_IS_SAVED_INSTANCE_STATE_NULL", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
