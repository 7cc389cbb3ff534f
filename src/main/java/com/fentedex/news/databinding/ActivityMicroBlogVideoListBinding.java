/*
 * Inflates a layout with a ConstraintLayout root, then finds a FrameLayout and an image view
 * inside it by id. inflate hands the unattached root to bind. bind either returns a binding with
 * every field non-null or throws naming the first id it could not find.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivityMicroBlogVideoListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * coverImage is stored in the ivBack field. bind passes in the view it found under iv_back.
     */
    public ActivityMicroBlogVideoListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout playerContainer,
            @NonNull AppCompatImageView coverImage) {
        this.rootLayout = rootLayout;
        this.playerContainer = playerContainer;
        this.ivBack = coverImage;
    }

    @NonNull
    public static ActivityMicroBlogVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_micro_blog_video_list, null, false));
    }

    @NonNull
    public static ActivityMicroBlogVideoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The FrameLayout is looked up by R.id.content and checked before iv_back. If both are
            // missing, the message names content, because the block exits on the first failed
            // lookup and later ids are never tried.
            id = R.id.content;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // rootView is cast, not searched, so the layout's top view must be a ConstraintLayout
            // or this throws ClassCastException.
            return new ActivityMicroBlogVideoListBinding((ConstraintLayout) rootView, playerContainer, ivBack);
        }
        // id still holds the id whose lookup failed, so the NullPointerException names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
