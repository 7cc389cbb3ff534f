package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the link post layout: a link edit field between two images.
 */
public final class PostActivityPostLinkBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView leadingImage;
    @NonNull
    public final EditText linkEdit;
    @NonNull
    public final ImageView trailingImage;

    /**
     * All views are required and are kept as given; rootView is what getRoot returns.
     */
    public PostActivityPostLinkBinding(@NonNull FrameLayout rootView, @NonNull ImageView leadingImage, @NonNull EditText linkEdit, @NonNull ImageView trailingImage) {
        this.rootView = rootView;
        this.leadingImage = leadingImage;
        this.linkEdit = linkEdit;
        this.trailingImage = trailingImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
