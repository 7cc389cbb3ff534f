/*
 * Wraps a ConstraintLayout root, a plain ImageView and the app's CircleImageView, all supplied
 * through the constructor because no inflate or bind exists here. getRoot returns the
 * ConstraintLayout given as rootLayout, so that argument must be the outermost view of the screen.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CircleImageView;

public final class ActivityHomePopBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView popImage;

    @NonNull
    public final CircleImageView avatarImage;

    public ActivityHomePopBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView popImage,
            @NonNull CircleImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.popImage = popImage;
        this.avatarImage = avatarImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
