/*
 * Handles a tap on a trending label row: when the row has data, it submits a click report with
 * action "10" and refer "trending", then routes to the label's follow page with the same refer.
 * The route uses the context of the holder's item view, so the holder must be attached to a view.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.homepage.FollowLabelRouter;

/**
 * Tap on a trending hashtag row (type 0): reports the click under "trending" and opens the tag's
 * follow page. A row without data does nothing.
 */
public final class LabelClickHandler implements View.OnClickListener {
    public final int type;
    public final TrendsForYouAdapter.ViewHolder holder;
    public final FollowLabelData data;

    public LabelClickHandler(int type, TrendsForYouAdapter.ViewHolder holder, FollowLabelData data) {
        this.type = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data == null) {
            return;
        }
        Report.Builder builder = new Report.Builder();
        builder.itemId = data.id;
        builder.action = "10";
        builder.refer = "trending";
        ReportUtils.submitReport(builder.build());
        // The report is submitted before the route call, so it goes out whether or not the page
        // then opens.
        FollowLabelRouter.openFollowLabel(holder.itemView.getContext(), data, "trending");
    }
}
