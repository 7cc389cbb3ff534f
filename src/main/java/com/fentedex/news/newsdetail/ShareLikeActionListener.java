/*
 * Turns like and unlike taps on the share/like bar into analytics reports for one article held by
 * an ArticleHolder. A report is built only when the holder has an article. It sends the article id
 * and sid, a like or unlike action, whether the article is offline, and a "push" marker when the
 * page stack says the current page is a push page.
 */
package com.fentedex.news.newsdetail;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView;

import pagestack.PageStack;
import app.newsdetail.support.ArticleHolder;

/**
 * Reports like and unlike taps from the share/like row. A share tap does nothing.
 */
public final class ShareLikeActionListener implements NewsDetailShareLikeRegionView.ActionListener {

    public final ArticleHolder article;

    public ShareLikeActionListener(ArticleHolder article) {
        this.article = article;
    }

    @Override
    public void onShareClicked() {
    }

    @Override
    public void onLikeChanged(boolean selected) {
        // A holder without an article sends no report for either tap.
        if (article.article != null) {
            Report.Builder builder = new Report.Builder();
            builder.itemId = article.article.getId();
            builder.sourceType = "0";
            builder.sid = article.article.sid;
            builder.action = selected ? "action_like" : "action_unlike";
            // followTopics is "push" only when the current page came from a push; otherwise it is
            // null.
            builder.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
            // The progress field carries the offline/online state here, not a reading position.
            builder.progress = article.article.isOffline ? "Offline" : "Online";
            builder.referrer = "refer_article_detail";
            ReportUtils.submitReport(builder.build());
        }
    }
}
