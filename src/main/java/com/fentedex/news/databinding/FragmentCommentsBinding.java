package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the comments screen views; all three references are final and set once in the constructor.
 */
public final class FragmentCommentsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout commentsContainer;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final RecyclerView commentsList;

    /**
     * The caller supplies every view; no view is looked up or checked here.
     */
    public FragmentCommentsBinding(@NonNull FrameLayout commentsContainer, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView commentsList) {
        this.commentsContainer = commentsContainer;
        this.loadingContainer = loadingContainer;
        this.commentsList = commentsList;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the comments container, so it must be the outermost view passed in.
        return commentsContainer;
    }
}
