/*
 * Builds both a click report and a FollowLabelData from the constructor's arguments, sends the
 * report through ReportUtils.report, and then routes to the label page. The tag's id, type and biz
 * type fill the label data, and the channel name is passed to the router together with "@". The
 * activity is kept as a plain Context for the route call.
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

/**
 * Click callback for a hashtag span in micro-blog text: reports the click, then opens the
 * follow-label page for the tag.
 */
public final class MicroBlogHashTagClickListener implements RedSpanStringBuilder.ClickCallback {
    public final String articleId;
    public final String title;
    public final String channelId;
    public final String source;
    public final String channelName;
    public final HashTag hashTag;
    public final Context context;

    /**
     * The four String parameters are stored in the order articleId, title, channelId, channelName;
     * callers must pass them in that order.
     */
    public MicroBlogHashTagClickListener(String str, String str2, String str3, String str4, HashTag hashTag,
                                 FragmentActivity fragmentActivity) {
        this.articleId = str;
        this.title = str2;
        this.channelId = str3;
        // The source is fixed to "micro_blog_text"; no constructor argument sets it.
        this.source = "micro_blog_text";
        this.channelName = str4;
        this.hashTag = hashTag;
        this.context = fragmentActivity;
    }

    @Override
    public void onClick() {
        Report.Builder builder = new Report.Builder();
        builder.articleId = this.articleId;
        // The report fields are filled from the constructor's order: the second argument goes to
        // channelId and the third to sessionId. Reordering either side changes what gets reported.
        builder.channelId = this.title;
        // Action type "4" and module "title_hashtag" are fixed, so every hashtag tap in body text
        // is reported the same way.
        builder.actionType = "4";
        builder.sessionId = this.channelId;
        builder.module = "title_hashtag";
        builder.extra = this.source;
        // The same value is the report's pageName and the first element of the array passed to the
        // router, so both always match.
        builder.pageName = this.channelName;
        // labelId and the FollowLabelData id both come from getId(), so the report names the same
        // label that is opened.
        builder.labelId = this.hashTag.getId();
        // The report is built and sent before the label data, so it goes out even if routing
        // fails.
        ReportUtils.report(builder.build());
        FollowLabelData followLabelData = new FollowLabelData();
        followLabelData.id = hashTag.getId();
        followLabelData.followType = hashTag.getType();
        followLabelData.bizType = hashTag.getBizType();
        // The hashTag must be non-null, because its id, type and bizType are read without any null
        // check.
        FollowLabelRouter.openFollowLabel(context, followLabelData, new String[]{this.channelName, "@"});
    }
}
