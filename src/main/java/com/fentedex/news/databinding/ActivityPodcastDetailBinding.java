/*
 * Binds the podcast detail layout. inflate builds the view tree with no parent, and bind looks up
 * each required child by id and stores it in a final field. bind stops at the first missing view
 * and throws with that view's resource name, so a binding is either complete or never created.
 * Three fields are aliases of another field's view, so changing state through either name affects
 * one widget. getRoot returns the CoordinatorLayout the whole tree was inflated into.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.widget.CommentBottomView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView;
import com.galviza.news.more.ke.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.news.player.exo.original.api.PlayerControlView;

/**
 * Binding for the podcast detail screen: header, player controls, recommendations and comments.
 */
public final class ActivityPodcastDetailBinding implements ViewBinding {
    /**
     * This is the view bind received, cast to CoordinatorLayout, and getRoot hands it back.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout titleBar;

    /** The same view as titleBar, under the name other callers read. */
    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final View statusbarHolder;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvName;

    /**
     * FollowButton and the other custom widgets must be the types that the layout declares under
     * these ids.
     */
    @NonNull
    public final FollowButton followButton;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView audioName;

    @NonNull
    public final TextView listenNum;

    @NonNull
    public final TextView tvPostTime;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView fullText;

    @NonNull
    public final PlayerControlView playerControl;

    /** The same view as playerControl, under the name other callers read. */
    @NonNull
    public final PlayerControlView playerView;

    @NonNull
    public final NewsDetailShareLikeRegionView shareLikeRegion;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout recommend;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    /** The same view as recommendRecyclerView, under the name other callers read. */
    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final CommentBottomView commentBottomView;

    /**
     * Takes the root plus 24 child views and fills 28 fields; three of the fields reuse an
     * argument instead of taking one of their own.
     */
    public ActivityPodcastDetailBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull LinearLayout headerLayout, @NonNull FrameLayout titleBar, @NonNull View statusbarHolder, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull FollowButton followButton, @NonNull TextView tvFree, @NonNull ImageView imageView, @NonNull TextView audioName, @NonNull TextView listenNum, @NonNull TextView tvPostTime, @NonNull TextView tvContent, @NonNull TextView fullText, @NonNull PlayerControlView playerControl, @NonNull NewsDetailShareLikeRegionView shareLikeRegion, @NonNull LinearLayout contentLayout, @NonNull LinearLayout recommend, @NonNull RecyclerView recommendRecyclerView, @NonNull FrameLayout loading, @NonNull CommentBottomView commentBottomView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingLayout = collapsingLayout;
        this.headerLayout = headerLayout;
        this.titleBar = titleBar;
        // No separate lookup backs this alias; it takes the same reference as titleBar.
        this.toolbar = titleBar;
        this.statusbarHolder = statusbarHolder;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.followButton = followButton;
        this.tvFree = tvFree;
        this.imageView = imageView;
        this.audioName = audioName;
        this.listenNum = listenNum;
        this.tvPostTime = tvPostTime;
        this.tvContent = tvContent;
        this.fullText = fullText;
        this.playerControl = playerControl;
        // playerView takes the same reference as playerControl, so listeners set through either
        // name attach to one control.
        this.playerView = playerControl;
        this.shareLikeRegion = shareLikeRegion;
        this.contentLayout = contentLayout;
        this.recommend = recommend;
        this.recommendRecyclerView = recommendRecyclerView;
        // recommendList takes the same reference as recommendRecyclerView, so an adapter set
        // through either name is the same adapter.
        this.recommendList = recommendRecyclerView;
        this.loading = loading;
        this.commentBottomView = commentBottomView;
    }

    /**
     * With a null parent and attachToRoot false, the root's own layout_ attributes are not
     * applied, and the caller must attach the root itself, for example with setContentView.
     */
    @NonNull
    public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_podcast_detail, null, false));
    }

    /**
     * rootView must be the inflated root of activity_podcast_detail; a root that is not a
     * CoordinatorLayout fails the cast only after every lookup succeeds.
     */
    @NonNull
    public static ActivityPodcastDetailBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a miss it names the view that was
        // absent.
        int id;
        // The labeled block lets any failed lookup break straight out to the single throw below,
        // instead of repeating the throw at each step.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches below rootView, and null means the layout has no view
            // with this id.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first miss. For example, if
            // app_bar_layout is present but collapsing_layout is absent, the exception names
            // collapsing_layout and no later view is checked.
            id = R.id.collapsing_layout;
            CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // This one FrameLayout later fills both titleBar and toolbar.
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.statusbar_holder;
            View statusbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusbarHolder == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.follow_button;
            FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.tv_free;
            TextView tvFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFree == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.audio_name;
            TextView audioName = ViewBindings.findChildViewById(rootView, id);
            if (audioName == null) {
                break missingId;
            }

            id = R.id.listen_num;
            TextView listenNum = ViewBindings.findChildViewById(rootView, id);
            if (listenNum == null) {
                break missingId;
            }

            id = R.id.tv_post_time;
            TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPostTime == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.full_text;
            TextView fullText = ViewBindings.findChildViewById(rootView, id);
            if (fullText == null) {
                break missingId;
            }

            id = R.id.player_control;
            // This one PlayerControlView later fills both playerControl and playerView.
            PlayerControlView playerControl = ViewBindings.findChildViewById(rootView, id);
            if (playerControl == null) {
                break missingId;
            }

            id = R.id.share_like_region;
            NewsDetailShareLikeRegionView shareLikeRegion = ViewBindings.findChildViewById(rootView, id);
            if (shareLikeRegion == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recommend;
            LinearLayout recommend = ViewBindings.findChildViewById(rootView, id);
            if (recommend == null) {
                break missingId;
            }

            id = R.id.recommend_recycler_view;
            // This one RecyclerView later fills both recommendRecyclerView and recommendList.
            RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.comment_bottom_view;
            CommentBottomView commentBottomView = ViewBindings.findChildViewById(rootView, id);
            if (commentBottomView == null) {
                break missingId;
            }
            // Reached only when all 24 lookups returned a view; the cast on rootView is the one
            // check that no id covers.
            return new ActivityPodcastDetailBinding((CoordinatorLayout) rootView, appBarLayout, collapsingLayout, headerLayout, titleBar, statusbarHolder, ivBack, ivShare, ivLogo, tvName, followButton, tvFree, imageView, audioName, listenNum, tvPostTime, tvContent, fullText, playerControl, shareLikeRegion, contentLayout, recommend, recommendRecyclerView, loading, commentBottomView);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported here at bind time, so screens never hold a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root that bind received, not a fresh lookup.
        return rootLayout;
    }
}
