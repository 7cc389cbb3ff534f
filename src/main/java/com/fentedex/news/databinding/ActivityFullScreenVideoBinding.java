/*
 * Keeps seven views of one screen as final fields: a ConstraintLayout root, three image buttons, a
 * RecyclerView and two plain Views. It has no inflate or bind, so the caller must locate every
 * view and pass them to the constructor. getRoot hands back the container passed first.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityFullScreenVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View topBar;

    @NonNull
    public final View bottomBar;

    /**
     * Order matters. The three AppCompatImageView arguments and the two trailing View arguments
     * are interchangeable to the compiler, so a reordered call compiles but fills the wrong
     * fields.
     */
    public ActivityFullScreenVideoBinding(
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView backImage,
            @NonNull AppCompatImageView shareImage,
            @NonNull AppCompatImageView moreImage,
            @NonNull RecyclerView recyclerView,
            @NonNull View topBar,
            @NonNull View bottomBar) {
        this.container = container;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return container;
    }
}
