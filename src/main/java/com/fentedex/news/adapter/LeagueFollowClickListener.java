/*
 * Handles a tap on a league follow label: it opens the league label screen for the label's id and
 * logs two analytics events.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity;

public final class LeagueFollowClickListener implements View.OnClickListener {

    public final FootballFollowAdapter.FootballFollowViewHolder2 holder;

    public final FollowLabelData label;

    public final String source;
    public LeagueFollowClickListener(FootballFollowAdapter.FootballFollowViewHolder2 holder, FollowLabelData label, String source) {
        this.holder = holder;
        this.label = label;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        String labelId = label.getId();
        LeagueFollowLableActivity.start(this.holder.activity, labelId);

        // Spaces in source become underscores, so a source of "Top Leagues" logs the event
        // "ff_new_Top_Leagues".
        ReportUtils.logEvent("ff_new_" + source.replace(" ", "_"));
        ReportUtils.reportEvent(null, "3", "first_leagues", "refer_first_accent");
    }
}
