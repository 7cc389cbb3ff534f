/*
 * Holds the root of the reply panel's merge layout together with its two CommentView children. It
 * has no inflate or bind, so the views reach it only through the constructor, already found by the
 * code that uses them.
 */
package com.fentedex.news.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.comment.CommentView;

/**
 * Binding for the merge layout of ReplyPanel; ReplyPanel looks up its two comment views and builds it.
 */
public final class PanelReplyItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CommentView commentView1;

    @NonNull
    public final CommentView commentView2;

    /**
     * Nothing here looks up or null-checks the views; the caller must pass the root and both
     * comment views found after the merge.
     */
    public PanelReplyItemBinding(@NonNull View rootView, @NonNull CommentView commentView1, @NonNull CommentView commentView2) {
        this.rootView = rootView;
        this.commentView1 = commentView1;
        this.commentView2 = commentView2;
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
