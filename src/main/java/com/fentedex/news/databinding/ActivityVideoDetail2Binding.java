/*
 * Holds the views of a video detail screen under a CoordinatorLayout root: an AppBarLayout, a
 * CommentBottomView, two FrameLayout containers and a BaseVideoView. inflate creates the layout
 * and passes its root to bind. bind finds the five children by ID in a fixed order, throws naming
 * the first one absent, and builds the binding. getRoot returns that root.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CommentBottomView;
import com.google.android.material.appbar.AppBarLayout;
import com.news.player.widget.BaseVideoView;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivityVideoDetail2Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CommentBottomView commentBottom;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final BaseVideoView videoView;

    /**
     * Arguments are stored under new names: appBar fills appbarLayout, commentView fills
     * commentBottom and topContainer fills videoContainer.
     */
    public ActivityVideoDetail2Binding(@NonNull CoordinatorLayout rootLayout,
                                       @NonNull AppBarLayout appBar,
                                       @NonNull CommentBottomView commentView,
                                       @NonNull FrameLayout topContainer,
                                       @NonNull FrameLayout bottomContainer,
                                       @NonNull BaseVideoView videoView) {
        this.rootLayout = rootLayout;
        this.appbarLayout = appBar;
        this.commentBottom = commentView;
        this.videoContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left unattached, so the caller must place
        // getRoot on screen.
        return bind(inflater.inflate(R.layout.activity_video_detail2, null, false));
    }

    @NonNull
    public static ActivityVideoDetail2Binding bind(@NonNull View rootView) {
        // Each lookup first sets id, so after a break id holds the ID that returned null.
        int id;
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.comment_bottom;
            CommentBottomView commentBottom = ViewBindings.findChildViewById(rootView, id);
            if (commentBottom == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // The video view is checked last. For example, with the other four found and
            // video_view absent, the thrown message carries the resource name of video_view.
            id = R.id.video_view;
            BaseVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            // Casting requires the layout root to be a CoordinatorLayout.
            return new ActivityVideoDetail2Binding((CoordinatorLayout) rootView, appbarLayout, commentBottom, videoContainer, bottomContainer, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a partial binding, so every field
        // of a built binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
