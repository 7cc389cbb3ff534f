package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the player container and the cover image, both placed inside the root layout.
 */
public final class ActivityMicroBlogVideoListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * References are stored unchanged in final fields and must all be non-null.
     */
    public ActivityMicroBlogVideoListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout playerContainer,
            @NonNull AppCompatImageView coverImage) {
        this.rootLayout = rootLayout;
        this.playerContainer = playerContainer;
        this.coverImage = coverImage;
    }

    /**
     * The root layout is the view an activity passes to setContentView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
