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
 * Holds the views of one video-play item; rootLayout is the root view.
 */
public final class ItemMicroBlogVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootLayout;
    @NonNull
    public final BottomActionView bottomActionView;
    @NonNull
    public final RatioLayout ratioLayout;
    @NonNull
    public final BaseVideoView videoView;
    @NonNull
    public final ReadMoreTextView readMoreTextView;
    /**
     * A nested binding for an included layout, rather than a single view.
     */
    @NonNull
    public final LayoutVideoInfoBinding videoInfo;

    /**
     * Each argument is stored as given, so the caller must pass views already found in one
     * inflated layout under rootLayout.
     */
    public ItemMicroBlogVideoPlayBinding(@NonNull ExConstraintLayout rootLayout,
                                         @NonNull BottomActionView bottomActionView,
                                         @NonNull RatioLayout ratioLayout, @NonNull BaseVideoView videoView,
                                         @NonNull ReadMoreTextView readMoreTextView, @NonNull LayoutVideoInfoBinding videoInfo) {
        this.rootLayout = rootLayout;
        this.bottomActionView = bottomActionView;
        this.ratioLayout = ratioLayout;
        this.videoView = videoView;
        this.readMoreTextView = readMoreTextView;
        this.videoInfo = videoInfo;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the same object as the rootLayout field.
        return rootLayout;
    }
}
