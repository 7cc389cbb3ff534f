/*
 * Click handler for a league label in the football diamond row. It opens the follow-label page for
 * the label id, logs an event named after the league, and submits a first_leagues report.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity;

public final class LeagueLabelClickListener implements View.OnClickListener {
    public final FootballTabDiamondAdapter.DiamondViewHolder holder;
    public final FollowLabelData label;
    public final String leagueName;

    public LeagueLabelClickListener(FootballTabDiamondAdapter.DiamondViewHolder holder, FollowLabelData label, String leagueName) {
        this.holder = holder;
        this.label = label;
        this.leagueName = leagueName;
    }

    @Override
    public final void onClick(View v) {
        String labelId = label.getId();
        LeagueFollowLableActivity.start(holder.activity, labelId);
        // Spaces become underscores, so "Premier League" logs "ff_new_Premier_League".
        String str = "ff_new_" + leagueName.replace(" ", "_");
        ReportUtils.logEvent2(str);
        Report.Builder builder = new Report.Builder();
        builder.channel = "3";
        builder.action = "first_leagues";
        builder.refer = "refer_first_accent";
        ReportUtils.submitReport(builder.build());
    }
}
