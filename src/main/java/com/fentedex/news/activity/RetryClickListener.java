/*
 * Each tap calls loadMessages on the activity it was built with, so every tap on that view starts
 * a new load.
 */
package com.fentedex.news.activity;

import android.view.View;

/** A tap on the loading or error view of MessageActivity loads the messages again. */
public final class RetryClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public RetryClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMessages();
    }
}
