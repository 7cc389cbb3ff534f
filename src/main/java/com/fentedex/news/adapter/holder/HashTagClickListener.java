/*
 * Handles a tap on a hashtag span in a title. It first reports a "title_hashtag" event of type
 * "4", then opens the follow-label page for the tag. The report fields come from the constructor
 * arguments, and a FollowLabelData is built from the tag's id, type and biz type for the router.
 */
package com.fentedex.news.adapter.holder;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RedSpanStringBuilder;
import com.fentedex.news.data.HashTag;
import com.fentedex.news.follow.homepage.FollowLabelRouter;

public final class HashTagClickListener implements RedSpanStringBuilder.ClickCallback {
    private final String source;
    private final String pageName;
    private final String channelId;
    private final String title;
    private final HashTag tag;
    private final Context context;

    public HashTagClickListener(String source, String pageName, String channelId, String title, HashTag tag, FragmentActivity activity) {
        this.source = source;
        this.pageName = pageName;
        this.channelId = channelId;
        this.title = title;
        this.tag = tag;
        // Only the activity, held as a Context, is kept for starting the follow-label page.
        this.context = activity;
    }

    @Override
    public void onClick() {
        Report.Builder rb = new Report.Builder();
        // Mapping used here: source goes to newsId, pageName to sid, channelId to extra and title
        // to refer. TopicHashTagClickListener maps similar arguments to different fields, so check
        // both when changing the report.
        rb.newsId = source;
        rb.sid = pageName;
        rb.type = "4";
        rb.action = "title_hashtag";
        rb.extra = channelId;
        rb.refer = title;
        rb.topicId = tag.getId();
        ReportUtils.report(rb.build());
        FollowLabelData data = new FollowLabelData();
        data.id = tag.getId();
        data.followType = tag.getType();
        data.bizType = tag.getBizType();
        // The extra string array passed to the router holds the title followed by "@".
        FollowLabelRouter.openFollowLabel(context, data, new String[]{title, "@"});
    }
}
