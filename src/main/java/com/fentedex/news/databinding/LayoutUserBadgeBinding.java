/*
 * Holds a ConstraintLayout root and four CircleImageView badge slots, all passed to its
 * constructor. With no bind method, callers must find these views themselves before building the
 * binding. getRoot returns the root it was given.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CircleImageView;

public final class LayoutUserBadgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView badgeImage1;

    @NonNull
    public final CircleImageView badgeImage2;

    @NonNull
    public final CircleImageView badgeImage3;

    @NonNull
    public final CircleImageView badgeImage4;

    /**
     * The rootView parameter is stored as rootLayout, the field getRoot returns. The four badges
     * keep their order, one to four.
     */
    public LayoutUserBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView badgeImage1, @NonNull CircleImageView badgeImage2, @NonNull CircleImageView badgeImage3, @NonNull CircleImageView badgeImage4) {
        this.rootLayout = rootView;
        this.badgeImage1 = badgeImage1;
        this.badgeImage2 = badgeImage2;
        this.badgeImage3 = badgeImage3;
        this.badgeImage4 = badgeImage4;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
