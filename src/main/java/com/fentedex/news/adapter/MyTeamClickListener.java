/*
 * Handles a tap on a team in the my-team list. It sends a "button_click" report carrying the
 * label's id under scene "my_team" and type "3", then opens that label through FollowLabelRouter.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.report.Report;
import com.fentedex.news.follow.homepage.FollowLabelRouter;

public final class MyTeamClickListener implements View.OnClickListener {

    public final FootballMyTeamAdapter.MyTeamViewHolder2 holder;

    public final FollowLabelData label;

    public MyTeamClickListener(FootballMyTeamAdapter.MyTeamViewHolder2 holder, FollowLabelData label) {
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        final Report.Builder builder = new Report.Builder();
        builder.id = label.id;
        builder.action = "button_click";
        builder.scene = "my_team";
        builder.type = "3";
        // The report is built and sent before navigation, so it goes out even if opening the label
        // fails afterwards.
        ReportUtils.report(builder.build());
        FollowLabelRouter.openFollowLabel(this.holder.adapter.activity, label, new String[]{null});
    }
}
