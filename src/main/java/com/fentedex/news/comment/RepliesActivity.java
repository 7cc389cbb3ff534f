/*
 * Reads the post and comment ids from the launch intent into public fields. It then defers showing
 * the replies to RepliesTask, which is handed this activity.
 */
package com.fentedex.news.comment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.replies.RepliesTask;

/**
 * Shows the replies to one comment (deep link morebuzz://replies_detail?postId=..&commentId=..) in
 * the replies sheet; closing the sheet finishes the activity.
 */
public class RepliesActivity extends AppCompatActivity {

    /** The reply count the sheet starts with, before the replies are loaded. */
    public static final int DEFAULT_REPLY_COUNT = 0;

    public String postId;
    public String commentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getStringExtra("key_post_id");
        commentId = getIntent().getStringExtra("key_comment_id");
        // Posting to the decor view runs the task on the main thread after onCreate returns, when
        // postId and commentId are already set.
        getWindow().getDecorView().post(new RepliesTask(this, DEFAULT_REPLY_COUNT, true));
    }
}
