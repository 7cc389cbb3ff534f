/*
 * Comment bar callback for a detail activity: a comment tap does nothing, and a tap on the input
 * collapses the activity's app bar. Both methods return false.
 */
package app.vote;

import com.fentedex.news.vote.activity.BaseDetailActivity;
import com.fentedex.news.widget.CommentBottomView;

public final class VoteCommentListener implements CommentBottomView.CommentActionListener {

    public final BaseDetailActivity activity;

    public VoteCommentListener(BaseDetailActivity baseDetailActivity) {
        this.activity = baseDetailActivity;
    }

    @Override
    public final boolean onCommentClick() {
        return false;
    }

    @Override
    public final boolean onInputClick() {
        this.activity.appBarLayout.setExpanded(false);
        return false;
    }
}
