/*
 * Holds typed references to the views of an item whose root is an ExConstraintLayout: a
 * BottomActionView, a RatioLayout, a BaseVideoView, a ReadMoreTextView and a nested
 * LayoutVideoInfoBinding. bind looks up each child by ID under the root, and the constructor only
 * stores what bind found. getRoot returns the root layout, which is the same view that was passed
 * to bind.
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
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ItemMicroBlogVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootLayout;
    @NonNull
    public final BottomActionView actionButtons;
    @NonNull
    public final RatioLayout playContainer;
    @NonNull
    public final BaseVideoView playView;
    @NonNull
    public final ReadMoreTextView tvTitle;
    /**
     * Filled from the child with ID video_info_container through LayoutVideoInfoBinding.bind, so
     * it wraps that whole subtree rather than a single view.
     */
    @NonNull
    public final LayoutVideoInfoBinding videoInfoContainer;

    /**
     * Parameters come in the same order as the fields; bind passes the cast root view first.
     */
    public ItemMicroBlogVideoPlayBinding(@NonNull ExConstraintLayout rootLayout,
                                         @NonNull BottomActionView bottomActionView,
                                         @NonNull RatioLayout ratioLayout, @NonNull BaseVideoView videoView,
                                         @NonNull ReadMoreTextView readMoreTextView, @NonNull LayoutVideoInfoBinding videoInfo) {
        this.rootLayout = rootLayout;
        this.actionButtons = bottomActionView;
        this.playContainer = ratioLayout;
        this.playView = videoView;
        this.tvTitle = readMoreTextView;
        this.videoInfoContainer = videoInfo;
    }

    @NonNull
    public static ItemMicroBlogVideoPlayBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, when one fails, it still holds the ID of the view that
        // was not found.
        int id;
        // A lookup that returns null breaks out of this block and falls through to the exception
        // below; only a complete set of views reaches the return.
        missingId: {
            id = R.id.action_buttons;
            // Lookups run in a fixed order, so with several views absent the error names the
            // first; for example, if both play_container and tv_title are absent, id stays at
            // play_container and that name is reported.
            BottomActionView actionButtons = ViewBindings.findChildViewById(rootView, id);
            if (actionButtons == null) {
                break missingId;
            }

            id = R.id.play_container;
            RatioLayout playContainer = ViewBindings.findChildViewById(rootView, id);
            if (playContainer == null) {
                break missingId;
            }

            id = R.id.playView;
            BaseVideoView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_info_container;
            // Fetched as a plain View because it is only handed on to the nested binding.
            View videoInfoContainerView = ViewBindings.findChildViewById(rootView, id);
            if (videoInfoContainerView == null) {
                break missingId;
            }
            LayoutVideoInfoBinding videoInfoContainer = LayoutVideoInfoBinding.bind(videoInfoContainerView);
            // The root is cast without a check, so rootView must be an ExConstraintLayout or this
            // throws ClassCastException.
            return new ItemMicroBlogVideoPlayBinding((ExConstraintLayout) rootView, actionButtons, playContainer, playView, tvTitle, videoInfoContainer);
        }
        // getResourceName turns the failing numeric ID into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
