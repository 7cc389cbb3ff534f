/*
 * Wraps the header bar by finding its back button inside the given root and keeping both.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for the header bar of the post screens.
 */
public final class PostLayoutPostHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    public PostLayoutPostHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
    }

    @NonNull
    public static PostLayoutPostHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The back button is the only required child; if it is missing, bind throws with its
            // resource name.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout; PostActivityAuthorityBinding passes the
            // child it found under id header.
            return new PostLayoutPostHeaderBinding((ConstraintLayout) rootView, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
