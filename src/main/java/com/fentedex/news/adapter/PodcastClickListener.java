/*
 * Handles a tap on a recommended podcast. It reports the podcast's id with type "5", action "10"
 * and scene "recommend_list", then opens the author page for the same id.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.PodcastData;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;

public final class PodcastClickListener implements View.OnClickListener {

    public final RecommendPodcastAdapter.PodcastViewHolder holder;

    public final PodcastData podcast;
    public PodcastClickListener(RecommendPodcastAdapter.PodcastViewHolder holder, PodcastData podcast) {
        this.holder = holder;
        this.podcast = podcast;
    }

    @Override
    public void onClick(View v) {
        // The podcast's id serves as both the report id and the channel id passed to
        // PodcastAuthorActivity.
        final String channelId = podcast.getId();
        final Report.Builder builder = new Report.Builder();
        builder.id = channelId;
        builder.type = "5";
        builder.action = "10";
        builder.scene = "recommend_list";
        ReportUtils.report(builder.build());
        PodcastAuthorActivity.start(holder.adapter.activity, channelId);
    }
}
