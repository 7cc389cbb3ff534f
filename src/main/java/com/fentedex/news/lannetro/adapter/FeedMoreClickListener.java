package com.fentedex.news.lannetro.adapter;

import android.view.View;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.explore.LannetroActivity;

/**
 * Handles the trailing "more" tile. It reports the click, then launches LannetroActivity with null
 * arguments.
 */
public final class FeedMoreClickListener implements View.OnClickListener {
    public final FeedViewHolder holder;

    public FeedMoreClickListener(FeedViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        ReportUtils.reportExposureWithSource(holder.sourcePage, null, "1", "button_click", "lannetro_feed_more");
        LannetroActivity.start(holder.itemView.getContext(), null, null);
    }
}
