/*
 * Binds a video item layout whose FrameLayout root contains an inner FrameLayout, an image, a
 * CircleImage play control and a delete image. There is no inflate method. bind takes an already
 * inflated root, finds the four children in turn and throws, naming the first one it cannot find.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.CircleImage;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class PostActivityPostVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CircleImage play;
    @NonNull
    public final ImageView delete;

    /**
     * By position, primaryImage becomes image, circleImage becomes play and secondaryImage becomes
     * delete.
     */
    public PostActivityPostVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ImageView primaryImage, @NonNull CircleImage circleImage, @NonNull ImageView secondaryImage) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.image = primaryImage;
        this.play = circleImage;
        this.delete = secondaryImage;
    }

    @NonNull
    public static PostActivityPostVideoBinding bind(@NonNull View rootView) {
        // Tracks the id most recently looked up, so the exception after a break names the missing
        // view: with frame_layout and image present but play absent, the message names play.
        int id;
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.play;
            CircleImage play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException when the layout root is not a
            // FrameLayout.
            return new PostActivityPostVideoBinding((FrameLayout) rootView, frameLayout, image, play, delete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
