package com.fentedex.news.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.comment.CommentView;

/**
 * Holds a RelativeLayout root plus a comment view, text, divider and replies container. There is
 * no bind method, so instances come only from this constructor.
 */
public final class LayoutRepliesCommentItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommentView commentView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final RelativeLayout containerRepliesComment;

    /**
     * Arguments are stored unchecked. containerRepliesComment is a separate parameter and may or
     * may not be the same object as rootView.
     */
    public LayoutRepliesCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull CommentView commentView, @NonNull TextView textView, @NonNull View viewDivider, @NonNull RelativeLayout containerRepliesComment) {
        this.rootView = rootView;
        this.commentView = commentView;
        this.textView = textView;
        this.viewDivider = viewDivider;
        this.containerRepliesComment = containerRepliesComment;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
