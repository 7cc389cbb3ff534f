/*
 * Groups typed references for a video item. They cover an ExConstraintLayout root, a bottom action
 * view, a ratio container, a BaseVideoView and a read-more title. It also holds nested bindings
 * for follow info, location and video info. Everything arrives through the constructor and is kept
 * in final fields, and getRoot returns the root.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.common.widget.RatioLayout;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.news.player.newplayer.BaseVideoView;

public final class ItemYoutuebVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootView;

    @NonNull
    public final BottomActionView actionButtons;

    @NonNull
    public final LayoutFollowInfoSmallBinding llLabel;

    @NonNull
    public final RatioLayout playContainer;

    @NonNull
    public final BaseVideoView playView;

    @NonNull
    public final LayoutLocationTribeBinding timeLocationContainer;

    @NonNull
    public final ReadMoreTextView tvTitle;

    @NonNull
    public final LayoutVideoInfoBinding videoInfoContainer;

    /**
     * Parameter names differ from the fields they fill, so argument order matters. bottomAction
     * becomes actionButtons, followInfoSmall becomes llLabel, ratioLayout becomes playContainer,
     * videoView becomes playView, viewLocationTribe becomes timeLocationContainer, and
     * viewReadMoreText becomes tvTitle.
     */
    public ItemYoutuebVideoPlayBinding(@NonNull ExConstraintLayout rootView,
        @NonNull BottomActionView bottomAction,
        @NonNull LayoutFollowInfoSmallBinding followInfoSmall, @NonNull RatioLayout ratioLayout,
        @NonNull BaseVideoView videoView, @NonNull LayoutLocationTribeBinding viewLocationTribe,
        @NonNull ReadMoreTextView viewReadMoreText, @NonNull LayoutVideoInfoBinding viewVideoInfo) {
        this.rootView = rootView;
        this.actionButtons = bottomAction;
        this.llLabel = followInfoSmall;
        this.playContainer = ratioLayout;
        this.playView = videoView;
        this.timeLocationContainer = viewLocationTribe;
        this.tvTitle = viewReadMoreText;
        this.videoInfoContainer = viewVideoInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
