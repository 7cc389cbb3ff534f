/*
 * Applies the outcome of a follow or unfollow request to the league page. It adjusts the count on
 * the presenter's followLabel and redraws the view. Both callbacks return without changes when no
 * view is attached, so the count is only adjusted while a view exists.
 */
package app.followlist;

import app.follow2.LeagueView;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.football.presenter.LeaguePresenter;

public final class LeagueFollowCallback implements FollowManager.FollowCallback {
    public final LeaguePresenter presenter;

    @Override
    public final void onError() {
        LeagueView view = presenter.getView();
        if (view != null) {
            // On error the count is left as it is, and only the button state is redrawn from
            // followLabel.
            view.setFollowState(presenter.followLabel.isFollowed());
        }
    }

    @Override
    public final void onResult(boolean follow) {
        LeagueView view = presenter.getView();
        if (view != null) {
            if (follow) {
                presenter.followLabel.count++;
            } else {
                // Only unfollows whose followType is "Tag" send the exposure report, and they send
                // it before the count drops.
                if ("Tag".equals(presenter.followLabel.followType)) {
                    ReportUtils.reportSimpleExposure(presenter.followLabel.id, "2", "unfollow_topic_mainpage", null);
                }
                presenter.followLabel.count--;
            }
            view.setFollowCount(presenter.followLabel.count);
            view.setFollowState(presenter.followLabel.isFollowed());
        }
    }

    public LeagueFollowCallback(LeaguePresenter presenter) {
        this.presenter = presenter;
    }
}
