/*
 * Click listener whose handler reads SelectTeamActivity's static selectLimit and does nothing
 * else.
 */
package com.fentedex.news.football.activity;

import android.view.View;

public final class SelectTeamClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int selectLimit = SelectTeamActivity.selectLimit;
    }
}
