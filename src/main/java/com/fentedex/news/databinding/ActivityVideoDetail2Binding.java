package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.CommentBottomView;
import com.google.android.material.appbar.AppBarLayout;
import com.news.player.widget.BaseVideoView;

/**
 * Holds the video detail views: the player, a comment bar, and top and bottom FrameLayout slots
 * inside a CoordinatorLayout.
 */
public final class ActivityVideoDetail2Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CommentBottomView commentView;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final BaseVideoView videoView;

    /**
     * Stores the views as given. videoView and commentView are custom widget types, so layout
     * changes must keep those classes.
     */
    public ActivityVideoDetail2Binding(@NonNull CoordinatorLayout rootLayout,
                                       @NonNull AppBarLayout appBar,
                                       @NonNull CommentBottomView commentView,
                                       @NonNull FrameLayout topContainer,
                                       @NonNull FrameLayout bottomContainer,
                                       @NonNull BaseVideoView videoView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.commentView = commentView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
