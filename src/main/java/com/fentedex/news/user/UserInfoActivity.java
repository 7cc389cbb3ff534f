/*
 * Opens a user's profile. start packs the user id, both referrers and a follow flag into the
 * intent. onCreate then copies the user id and the follow flag into a UserInfoFragment that fills
 * the whole content area.
 */
package com.fentedex.news.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;

/**
 * A user's profile page, shown by UserInfoFragment. refer and the second position name where it was
 * opened from; followState is "isFollow" when the caller knows the user is followed.
 */
public class UserInfoActivity extends NewsBaseActivity {

    public static void start(Context context, String userId, String refer) {
        // Short form with no second referrer and an unknown follow state, so ARG_IS_FOLLOW ends up
        // false.
        start(context, userId, refer, null, null);
    }

    public static void start(Context context, String userId, String refer, String refer2, String followState) {
        // followState becomes a boolean: only the exact string isFollow gives true, while null or
        // any other text gives false.
        Intent intent = new Intent(context, UserInfoActivity.class)
                .putExtra("ARG_USER_ID", userId)
                .putExtra("refer", refer)
                .putExtra("refer2", refer2)
                .putExtra("ARG_IS_FOLLOW", "isFollow".equals(followState));
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            UserInfoFragment fragment = new UserInfoFragment();
            Bundle args = new Bundle();
            args.putString("ARG_USER_ID", getIntent().getStringExtra("ARG_USER_ID"));
            args.putBoolean("ARG_IS_FOLLOW", getIntent().getBooleanExtra("ARG_IS_FOLLOW", false));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
