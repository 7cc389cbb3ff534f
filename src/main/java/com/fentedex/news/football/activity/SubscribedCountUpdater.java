/*
 * Runnable that relabels the second tab of a MatchListActivity with a subscribed-match count
 * captured at construction.
 */
package com.fentedex.news.football.activity;

import com.google.android.material.tabs.TabLayout;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

public final class SubscribedCountUpdater implements Runnable {

    public final MatchListActivity activity;

    public final int count;

    public SubscribedCountUpdater(MatchListActivity matchListActivity, int count) {
        this.activity = matchListActivity;
        this.count = count;
    }

    @Override
    public final void run() {
        TabLayout.Tab tabAt = this.activity.tabLayout.getTabAt(1);
        int subscribedCount = this.count;
        // A positive count is shown through formatCountK inside the subscribed_num string; zero or
        // a negative count falls back to the plain subscribed label.
        if (subscribedCount > 0) {
            tabAt.setText(this.activity.getString(R.string.subscribed_num, DisplayFormatter.formatCountK(subscribedCount)));
        } else {
            tabAt.setText(this.activity.getString(R.string.subscribed));
        }
    }
}
