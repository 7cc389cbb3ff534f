/*
 * Wraps a comments layout whose FrameLayout root holds a loading FrameLayout and a RecyclerView.
 * bind finds each child by id in a fixed order and throws NullPointerException on the first one
 * absent; getRoot returns the root that bind was given.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class FragmentCommentsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout commentsContainer;

    @NonNull
    public final FrameLayout flLoadSir;

    @NonNull
    public final RecyclerView rvComments;

    public FragmentCommentsBinding(@NonNull FrameLayout commentsContainer, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView commentsList) {
        this.commentsContainer = commentsContainer;
        this.flLoadSir = loadingContainer;
        this.rvComments = commentsList;
    }

    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, and id still holds the failed lookup, so if
        // rv_comments is absent the message names rv_comments.
        missingId: {
            id = R.id.fl_load_sir;
            FrameLayout flLoadSir = ViewBindings.findChildViewById(rootView, id);
            if (flLoadSir == null) {
                break missingId;
            }

            id = R.id.rv_comments;
            RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
            if (rvComments == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new FragmentCommentsBinding((FrameLayout) rootView, flLoadSir, rvComments);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return commentsContainer;
    }
}
