package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.common.widget.RatioLayout;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.news.player.newplayer.BaseVideoView;

/**
 * Holds the video play item: an ExConstraintLayout root, its direct views, and three nested
 * bindings for included sublayouts.
 */
public final class ItemYoutuebVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootView;

    @NonNull
    public final BottomActionView bottomAction;

    @NonNull
    public final LayoutFollowInfoSmallBinding followInfoSmall;

    @NonNull
    public final RatioLayout ratioLayout;

    @NonNull
    public final BaseVideoView videoView;

    @NonNull
    public final LayoutLocationTribeBinding viewLocationTribe;

    @NonNull
    public final ReadMoreTextView viewReadMoreText;

    @NonNull
    public final LayoutVideoInfoBinding viewVideoInfo;

    /**
     * Only stores the given views; no lookup or null check happens here, so callers must pass
     * every view already found.
     */
    public ItemYoutuebVideoPlayBinding(@NonNull ExConstraintLayout rootView,
        @NonNull BottomActionView bottomAction,
        @NonNull LayoutFollowInfoSmallBinding followInfoSmall, @NonNull RatioLayout ratioLayout,
        @NonNull BaseVideoView videoView, @NonNull LayoutLocationTribeBinding viewLocationTribe,
        @NonNull ReadMoreTextView viewReadMoreText, @NonNull LayoutVideoInfoBinding viewVideoInfo) {
        this.rootView = rootView;
        this.bottomAction = bottomAction;
        this.followInfoSmall = followInfoSmall;
        this.ratioLayout = ratioLayout;
        this.videoView = videoView;
        this.viewLocationTribe = viewLocationTribe;
        this.viewReadMoreText = viewReadMoreText;
        this.viewVideoInfo = viewVideoInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root passed to the constructor.
        return rootView;
    }

}
