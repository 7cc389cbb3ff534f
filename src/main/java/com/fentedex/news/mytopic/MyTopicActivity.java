/*
 * Hosts a single MyTopicFragment. It reads the target user id from the launching intent, inflates
 * the layout and wires the back button. It then passes that id and a fixed channel key to the
 * fragment through its arguments and swaps the fragment into the content container.
 */
package com.fentedex.news.mytopic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.news.ActionClickListener;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

public class MyTopicActivity extends NewsBaseActivity {
    public static final int NO_VALUE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String targetUserId = getIntent().getStringExtra("KEY_USER_ID");
        setContentView(R.layout.activity_my_topics);
        findViewById(R.id.btn_back).setOnClickListener(new ActionClickListener(this, 1));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyTopicFragment();

        Bundle args = new Bundle();
        args.putString("ARG_USER_ID", targetUserId);
        args.putString("channel_id", "my_topics");
        fragment.setArguments(args);

        transaction.replace(R.id.fragment_contents, fragment);
        // Allowing state loss lets the commit run even after the activity state has been saved;
        // the fragment change may then be lost on restore.
        transaction.commitAllowingStateLoss();

    }
}
