/*
 * Handles a tap on a topic hashtag span. It reports a "title_hashtag" event of type "4", then
 * opens the tag's follow-label page. Its constructor takes one more string, extra, than
 * HashTagClickListener, and its report maps the arguments to different fields.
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

public final class TopicHashTagClickListener implements RedSpanStringBuilder.ClickCallback {
    private final String source;
    private final String pageName;
    private final String channelId;
    private final String title;
    private final String extra;
    private final HashTag tag;
    private final Context context;

    public TopicHashTagClickListener(String source, String pageName, String channelId, String title, String extra, HashTag tag, FragmentActivity activity) {
        this.source = source;
        this.pageName = pageName;
        this.channelId = channelId;
        this.title = title;
        this.extra = extra;
        this.tag = tag;
        this.context = activity;
    }

    @Override
    public void onClick() {
        Report.Builder rb = new Report.Builder();
        // Mapping used here: pageName goes to channel, channelId to sid, title to extra and the
        // extra argument to refer.
        rb.newsId = source;
        rb.channel = pageName;
        rb.type = "4";
        rb.sid = channelId;
        rb.action = "title_hashtag";
        rb.extra = title;
        rb.refer = extra;
        // The topic id in the report and the id of the follow label both come from the tag.
        rb.topicId = tag.getId();
        ReportUtils.report(rb.build());
        FollowLabelData data = new FollowLabelData();
        data.id = tag.getId();
        data.followType = tag.getType();
        data.bizType = tag.getBizType();
        // The string array sent to the router starts with the extra argument, not the title.
        FollowLabelRouter.openFollowLabel(context, data, new String[]{extra, "@"});
    }
}
