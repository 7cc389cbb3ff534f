/*
 * Opens the comment input dialog for the circle in a comment group's data when its input is
 * clicked.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.circle.ICircle;

public final class CommentInputClickListener implements View.OnClickListener {
    public final CommentsGroupViewHolder holder;

    public CommentInputClickListener(CommentsGroupViewHolder commentsGroupViewHolder) {
        this.holder = commentsGroupViewHolder;
    }

    @Override
    public void onClick(View view) {
        int i10 = CommentsGroupViewHolder.DEFAULT_VALUE;
        FragmentActivity fragmentActivity = this.holder.activity;
        // Nothing opens if the holder has no activity or its data has no circle.
        if (fragmentActivity != null) {
            ICircle iCircle = this.holder.data.circle;
            if (iCircle != null) {
                // The fragment tag sets content type 1 apart with the video tag. Every other
                // content type uses the article tag.
                CommentInputDialogFragment.newInstance(iCircle).show(
                        fragmentActivity.getSupportFragmentManager(),
                        this.holder.data.circle
                                .getContentType() == 1 ?
                                "TAG_VIDEO" : "TAG_ARTICLE");
            }
        }
    }
}
