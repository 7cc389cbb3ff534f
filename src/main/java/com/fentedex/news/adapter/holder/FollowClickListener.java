/*
 * Handles a follow click on a big-picture article. It builds follow data from the article's
 * publisher, sends a follow request and reports the click. Then it asks the holder to load follow
 * recommendations. The publisher must be non-null, because its fields are read without a check.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.FollowButton;

public final class FollowClickListener implements FollowButton.FollowListener {
    public final BigPicViewHolder holder;
    public final ListArticle article;

    public FollowClickListener(BigPicViewHolder bigPicViewHolder, ListArticle listArticle) {
        this.holder = bigPicViewHolder;
        this.article = listArticle;
    }

    @Override
    public void onFollowClick(FollowButton followButton) {
        int i10 = BigPicViewHolder.BIG_PIC_TYPE;
        FollowLabelData followLabelData = new FollowLabelData();
        ArticleSource articleSource = this.article.publisher;
        followLabelData.id = articleSource.authorId;
        followLabelData.displayName = articleSource.name;
        followLabelData.name = articleSource.name;
        followLabelData.logo = articleSource.authorLogo;
        followLabelData.followType = articleSource.type;
        // Passes null as the second argument, so the request's result is not observed here.
        FollowManager.getInstance().requestFollow(followLabelData, null);
        Report.Builder builder = new Report.Builder();
        builder.articleId = this.article.id;
        builder.channelId = this.holder.channelId;
        builder.actionType = "0";
        builder.sessionId = this.article.sid;
        builder.module = "follow";
        // The offline field is set only for offline articles; otherwise it stays null.
        builder.offline = this.article.isOffline() ? "offline" : null;
        builder.pageName = "channel_list";
        builder.extra = this.article.publisher.authorId;
        ReportUtils.report(new Report(builder));
        // Passes true when the button does not report a followed state at the moment of this
        // callback.
        this.holder.loadFollowRecommend(!followButton.isFollowed());
    }
}
