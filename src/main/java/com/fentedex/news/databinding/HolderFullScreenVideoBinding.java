/*
 * Gives typed access to every view of the holder_full_screen_video layout, from the video and
 * YouTube players to the action counters and scrub hint. inflate creates the tree and passes its
 * root to bind, which finds each required view in a fixed order below that root. The first view
 * that cannot be found stops the chain, and its resource name goes into a NullPointerException.
 * The included video_info section is not kept as a raw view; it is wrapped in its own
 * LayoutVideoInfoBinding, so the holder binding owns a nested binding as well as plain views.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.galviza.news.more.ke.R;
import com.google.android.youtube.player.YouTubePlayerView;
import com.like.LikeButton;
import com.news.player.exo.original.api.FullScreenPositionDurationView;
import com.news.player.newplayer.BaseVideoView;

/**
 * Binding for one page of the full-screen video list: player, publisher row, actions and scrub hints.
 */
public final class HolderFullScreenVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BaseVideoView playView;

    @NonNull
    public final YouTubePlayerView youtubeView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final HeaderImageView avatar;

    @NonNull
    public final TextView publisherName;

    @NonNull
    public final TextView followButton;

    @NonNull
    public final ReadMoreTextView description;

    /**
     * Nested binding for the included video_info layout; its child views are reached through it,
     * not through fields of this class.
     */
    @NonNull
    public final LayoutVideoInfoBinding videoInfo;

    @NonNull
    public final LinearLayout bottomBarGroup;

    @NonNull
    public final LikeButton likeButton;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final ImageView commentButton;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final ImageView repostButton;

    @NonNull
    public final TextView repostCount;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView shareCount;

    @NonNull
    public final ImageView downloadButton;

    @NonNull
    public final TextView downloadCountView;

    @NonNull
    public final FullScreenPositionDurationView positionDuration;

    @NonNull
    public final View scrubbingHint;

    /**
     * Arguments arrive in the same order bind looks the views up; bind is the usual way in, since
     * this constructor checks nothing.
     */
    public HolderFullScreenVideoBinding(@NonNull FrameLayout rootView, @NonNull BaseVideoView playView, @NonNull YouTubePlayerView youtubeView, @NonNull View statusBar, @NonNull ImageView moreButton, @NonNull LinearLayout infoLayout, @NonNull HeaderImageView avatar, @NonNull TextView publisherName, @NonNull TextView followButton, @NonNull ReadMoreTextView description, @NonNull LayoutVideoInfoBinding videoInfo, @NonNull LinearLayout bottomBarGroup, @NonNull LikeButton likeButton, @NonNull TextView likeCount, @NonNull ImageView commentButton, @NonNull TextView commentCount, @NonNull ImageView repostButton, @NonNull TextView repostCount, @NonNull ImageView shareButton, @NonNull TextView shareCount, @NonNull ImageView downloadButton, @NonNull TextView downloadCountView, @NonNull FullScreenPositionDurationView positionDuration, @NonNull View scrubbingHint) {
        this.rootView = rootView;
        this.playView = playView;
        this.youtubeView = youtubeView;
        this.statusBar = statusBar;
        this.moreButton = moreButton;
        this.infoLayout = infoLayout;
        this.avatar = avatar;
        this.publisherName = publisherName;
        this.followButton = followButton;
        this.description = description;
        this.videoInfo = videoInfo;
        this.bottomBarGroup = bottomBarGroup;
        this.likeButton = likeButton;
        this.likeCount = likeCount;
        this.commentButton = commentButton;
        this.commentCount = commentCount;
        this.repostButton = repostButton;
        this.repostCount = repostCount;
        this.shareButton = shareButton;
        this.shareCount = shareCount;
        this.downloadButton = downloadButton;
        this.downloadCountView = downloadCountView;
        this.positionDuration = positionDuration;
        this.scrubbingHint = scrubbingHint;
    }

    @NonNull
    public static HolderFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes can be resolved against it;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.holder_full_screen_video, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws before any binding
        // happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderFullScreenVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a failed lookup it names the view that
        // was absent.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, so none of these ids may sit on the root.
            id = R.id.playView;
            BaseVideoView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.youtube_view;
            YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
            if (youtubeView == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.more_button;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            HeaderImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.publisher_name;
            TextView publisherName = ViewBindings.findChildViewById(rootView, id);
            if (publisherName == null) {
                break missingId;
            }

            id = R.id.follow_button;
            TextView followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.description;
            ReadMoreTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The include's root is found as a plain View first so that a missing include reports
            // video_info by name, before its inner views are resolved.
            id = R.id.video_info;
            View videoInfoView = ViewBindings.findChildViewById(rootView, id);
            if (videoInfoView == null) {
                break missingId;
            }
            // Binding the included layout from its own root means its child ids are looked up only
            // inside that section, not across the whole page.
            LayoutVideoInfoBinding videoInfo = LayoutVideoInfoBinding.bind(videoInfoView);

            id = R.id.bottom_bar_group;
            LinearLayout bottomBarGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarGroup == null) {
                break missingId;
            }

            id = R.id.like_button;
            LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.like_count;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.comment_button;
            ImageView commentButton = ViewBindings.findChildViewById(rootView, id);
            if (commentButton == null) {
                break missingId;
            }

            id = R.id.comment_count;
            TextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.repost_button;
            ImageView repostButton = ViewBindings.findChildViewById(rootView, id);
            if (repostButton == null) {
                break missingId;
            }

            id = R.id.repost_count;
            TextView repostCount = ViewBindings.findChildViewById(rootView, id);
            if (repostCount == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.share_count;
            TextView shareCount = ViewBindings.findChildViewById(rootView, id);
            if (shareCount == null) {
                break missingId;
            }

            id = R.id.download_button;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.download_count_view;
            TextView downloadCountView = ViewBindings.findChildViewById(rootView, id);
            if (downloadCountView == null) {
                break missingId;
            }

            // positionDuration and scrubbingHint are the last two lookups, so a layout lacking
            // both reports position_duration, the first one checked.
            id = R.id.position_duration;
            FullScreenPositionDurationView positionDuration = ViewBindings.findChildViewById(rootView, id);
            if (positionDuration == null) {
                break missingId;
            }

            id = R.id.scrubbing_hint;
            View scrubbingHint = ViewBindings.findChildViewById(rootView, id);
            if (scrubbingHint == null) {
                break missingId;
            }
            // Reached only when all lookups succeeded; the root is cast unchecked, so a root that
            // is not a FrameLayout throws ClassCastException here.
            return new HolderFullScreenVideoBinding((FrameLayout) rootView, playView, youtubeView, statusBar, moreButton, infoLayout, avatar, publisherName, followButton, description, videoInfo, bottomBarGroup, likeButton, likeCount, commentButton, commentCount, repostButton, repostCount, shareButton, shareCount, downloadButton, downloadCountView, positionDuration, scrubbingHint);
        }
        // For example, if like_button is absent, every lookup up to bottom_bar_group succeeds, id
        // is left at R.id.like_button, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout type instead of View, so callers can use frame-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
