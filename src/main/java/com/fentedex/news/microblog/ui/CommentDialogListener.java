/*
 * Reacts to the comment bar: tapping the input opens the comment list dialog for the activity's
 * article, while comment-icon clicks are left unhandled.
 */
package com.fentedex.news.microblog.ui;

import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.widget.CommentBottomView;

public final class CommentDialogListener implements CommentBottomView.CommentActionListener {

    public final MicroBlogDetailActivity activity;

    public CommentDialogListener(MicroBlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInputClick() {
        // With no article loaded there is nothing to show, but the method still returns true, the
        // same as after showing the dialog.
        if (activity.article == null) {
            return true;
        }
        if (!activity.isFinishing()) {
            // Any exception from creating or showing the dialog is swallowed, so a failed show
            // simply leaves the screen unchanged.
            try {
                CommnetListDialogFragment.newInstance(activity.article, false, "TAG_MICRO_BLOG")
                    .show(activity.getSupportFragmentManager(), "");
            } catch (Exception ignore) {
            }
        }
        return true;
    }

    @Override
    public final boolean onCommentClick() {
        // Returns false, unlike onInputClick, which returns true on every path.
        return false;
    }
}
