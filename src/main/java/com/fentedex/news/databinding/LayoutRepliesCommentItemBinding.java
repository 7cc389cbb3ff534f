/*
 * Binds a reply-comment item whose root is a RelativeLayout. bind finds four views from the root:
 * a CommentView, a title TextView, a divider and a title container. It checks them in that order
 * and throws a NullPointerException naming the first one missing. On success every found view is
 * stored alongside the root.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.comment.CommentView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class LayoutRepliesCommentItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommentView commentContainer;

    @NonNull
    public final TextView commentsTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Parameter names differ from the fields. commentView goes to commentContainer, textView to
     * commentsTitle, and containerRepliesComment to titleContainer, so the argument order must
     * follow this signature.
     */
    public LayoutRepliesCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull CommentView commentView, @NonNull TextView textView, @NonNull View viewDivider, @NonNull RelativeLayout containerRepliesComment) {
        this.rootView = rootView;
        this.commentContainer = commentView;
        this.commentsTitle = textView;
        this.viewDivider = viewDivider;
        this.titleContainer = containerRepliesComment;
    }

    @NonNull
    public static LayoutRepliesCommentItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block bypasses the return, so the throw below uses
        // whichever id was assigned last.
        missingId: {
            id = R.id.comment_container;
            CommentView commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.comments_title;
            TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (commentsTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // title_container is looked up from the root like the others, so it need not contain
            // comments_title for bind to succeed.
            id = R.id.title_container;
            RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }
            // The root cast runs only after all lookups pass, so a root of the wrong type throws
            // ClassCastException instead.
            return new LayoutRepliesCommentItemBinding((RelativeLayout) rootView, commentContainer, commentsTitle, viewDivider, titleContainer);
        }
        // getResourceName turns the numeric id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
