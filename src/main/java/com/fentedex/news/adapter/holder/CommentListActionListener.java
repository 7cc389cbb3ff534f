/*
 * Shows the comment list dialog for a boutique comment holder's data when the bottom action bar
 * asks for comments. The data must be an ICircle and the activity non-null, and the callback
 * always returns false.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.circle.ICircle;
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.widget.BottomActionView;

public final class CommentListActionListener implements BottomActionView.ActionListener {
    public final BoutiqueCommentViewHolder holder;

    public CommentListActionListener(BoutiqueCommentViewHolder boutiqueCommentViewHolder) {
        this.holder = boutiqueCommentViewHolder;
    }

    @Override
    public boolean showCommentDialog() {
        CommnetListDialogFragment.newInstance((ICircle) this.holder.data,
                true, "").show(
                this.holder.activity.getSupportFragmentManager(), "");
        return false;
    }
}
