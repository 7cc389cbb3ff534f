package com.news.publication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.CircleImage;

/**
 * View binding for the video post layout: a frame holding two images and a circle image.
 */
public final class PostActivityPostVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final CircleImage circleImage;
    @NonNull
    public final ImageView secondaryImage;

    /**
     * All views are required and are kept as given; rootView is what getRoot returns.
     */
    public PostActivityPostVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ImageView primaryImage, @NonNull CircleImage circleImage, @NonNull ImageView secondaryImage) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.primaryImage = primaryImage;
        this.circleImage = circleImage;
        this.secondaryImage = secondaryImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
