/*
 * Submits analytics reports for share and like actions on a vote, each tagged with the vote id,
 * source type 10, the vote_page referrer and push when the current page is a push page.
 */
package app.vote2;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView;

import pagestack.PageStack;

public final class VoteShareLikeListener implements NewsDetailShareLikeRegionView.ActionListener {
    public final VoteData voteData;

    public VoteShareLikeListener(VoteData voteData) {
        this.voteData = voteData;
    }

    @Override
    public final void onShareClicked() {
        Report.Builder builder = new Report.Builder();
        builder.itemId = voteData.getId();
        builder.sourceType = "10";
        // Share uses action code 22, while like changes use named actions.
        builder.action = "22";
        // followTopics is push only when the page stack reports a push page, otherwise null.
        builder.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
        builder.referrer = "vote_page";
        ReportUtils.submitReport(builder.build());
    }

    @Override
    public final void onLikeChanged(boolean isLike) {
        Report.Builder builder = new Report.Builder();
        builder.itemId = voteData.getId();
        builder.sourceType = "10";
        builder.action = isLike ? "action_like" : "action_unlike";
        builder.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
        builder.referrer = "vote_page";
        ReportUtils.submitReport(builder.build());
    }
}
