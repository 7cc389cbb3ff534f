/*
 * Click listener whose int type, fixed at construction, picks both the action and how target is
 * cast. target must match the type, or the click throws ClassCastException.
 */
package app.download.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.CommentInputDialogFragment;

import com.fentedex.news.follow.homepage.LeagueFollowLableActivity;
import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter;

/**
 * Click dispatch by type: 1 opens the league of the match shown by a MatchDetailsActivity, 2 opens
 * the comment input for the article of a PushNewsDetailAdapter, any other type goes back from
 * the target activity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public NavigationClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                MatchDetailsActivity activity = (MatchDetailsActivity) target;
                // With no match loaded yet, the click does nothing.
                if (activity.match != null) {
                    LeagueFollowLableActivity.start(activity, activity.match.getCompetitionFollowId());
                }
                break;
            }
            case 2: {
                PushNewsDetailAdapter adapter = (PushNewsDetailAdapter) target;
                // The dialog is shown through the support fragment manager of the adapter's
                // activity, under the tag "TAG_ARTICLE".
                CommentInputDialogFragment.newInstance(adapter.getArticle())
                        .show(adapter.getActivity().getSupportFragmentManager(), "TAG_ARTICLE");
                break;
            }
            default:
                ((Activity) target).onBackPressed();
                break;
        }
    }
}
