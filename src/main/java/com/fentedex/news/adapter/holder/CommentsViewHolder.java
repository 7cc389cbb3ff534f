/*
 * Binds one comment in a detail page's list. It shows an all-comments heading on the first comment
 * only, the comment itself through CommentView, and a reply panel when the comment has replies.
 * Both views receive the activity's fragment manager.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListComment;
import com.fentedex.news.newsdetail.ReplyPanel;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;

import java.util.List;

public class CommentsViewHolder extends BaseViewHolder<ListComment> {

    public CommentView commentContainer;

    public TextView commentsTitle;

    public View titleContainer;

    public ReplyPanel replyPanel;

    public CommentsViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindItemContent() {
        // Expects data to be set. Only a null comment inside it is skipped, and then the views
        // stay as they were.
        Comment comment = data.comment;
        if (comment != null) {
            // isFirst marks the top comment, so the heading appears once above the whole list.
            if (comment.isFirst) {
                titleContainer.setVisibility(View.VISIBLE);
                commentsTitle.setText(R.string.all_comments);
            } else {
                titleContainer.setVisibility(View.GONE);
            }

            commentContainer.setData(
                    activity.getSupportFragmentManager(),
                    comment,
                    "micro_blog_detail",
                    true);
            // A null or empty reply list hides the panel, so a recycled row does not show old
            // replies.
            if (comment.replies != null && comment.replies.size() > 0) {
                replyPanel.setVisibility(View.VISIBLE);
                replyPanel.setData(activity.getSupportFragmentManager(), comment);
            } else {
                replyPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        replyPanel = itemView.findViewById(R.id.reply_panel);
        titleContainer = itemView.findViewById(R.id.title_container);
        commentsTitle = itemView.findViewById(R.id.comments_title);
        commentContainer = itemView.findViewById(R.id.comment_container);
    }

    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List payloads) {
        // Only an empty payload list triggers a full rebind; updates that carry payloads are
        // ignored.
        if (CollectionUtils.isEmpty(payloads)) {
            bindItemContent();
        }
    }
}
