/*
 * Two static starters build the intent: one carries the Serializable UserInfo and the other only
 * the user id, each with a refer extra. Both go through launch. onCreate resolves the partner's id
 * from either extra and closes the screen if there is none. On first creation it puts a
 * ChatFragment in the content area, passing it the id and the info under the same keys.
 */
package com.fentedex.news.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.chat.data.UserInfo;

/**
 * The chat with one user. It is opened with the user's info, or with the id alone.
 */
public class ChatActivity extends NewsBaseActivity {
    public static final String EXTRA_USER_INFO = "user_info";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_REFER = "refer";

    /**
     * The chat partner's id, resolved in onCreate.
     */
    public String userId;

    public static void start(Context context, UserInfo userInfo, String refer) {
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_USER_INFO, userInfo)
                .putExtra(EXTRA_REFER, refer);
        launch(context, intent);
    }

    public static void startWithUserId(Context context, String userId, String refer) {
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_REFER, refer);
        launch(context, intent);
    }

    private static void launch(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; Android throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        // The id inside UserInfo wins over EXTRA_USER_ID when both are present.
        userId = userInfo != null ? userInfo.getUserId() : getIntent().getStringExtra(EXTRA_USER_ID);
        // With neither extra there is no chat to show, so the activity closes before adding
        // anything.
        if (userId == null) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the existing fragment; adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_USER_ID, userId);
            // userInfo is null when the chat was opened by id, and the fragment then builds a
            // placeholder.
            args.putSerializable(EXTRA_USER_INFO, userInfo);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
