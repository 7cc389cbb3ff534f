/*
 * Concrete vote detail screen; start() puts the id under KEY_ID and adds no new-task flag, so the
 * context must be an activity.
 */
package com.fentedex.news.vote.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The vote detail screen that list items, the article navigator and "vote_detail" deep links open.
 */
public class VoteDetailActivity extends BaseDetailActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }
}
