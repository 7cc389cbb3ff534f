/*
 * Gives typed access to the views of a screen rooted in a CoordinatorLayout: an ad area, a comment
 * bar, image buttons, a list, loading and progress indicators, a footer, a refresh layout, a
 * frame, and a scroll view holding a web view. It also holds a nested binding for an included
 * related-news section. inflate builds the layout with no parent and passes it to bind. bind finds
 * fifteen views by id in a fixed order and throws on the first one absent. On success every field
 * is non-null.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.base.BaseWebView;
import com.fentedex.news.newsdetail.push.PushNewsFooter;
import com.fentedex.news.widget.CommentBottomView;
import com.fentedex.news.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivityPushNewsDetailBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RelativeLayout adContainerRl;
    @NonNull
    public final CommentBottomView bottomCommentView;

    /** The same bar as bottomCommentView, under the name the offline task reads. */
    @NonNull
    public final CommentBottomView commentView;
    @NonNull
    public final AppCompatImageView textFont;
    @NonNull
    public final ConstraintLayout videoContainer;
    @NonNull
    public final RecyclerView detailRecyclerView;

    /** The same list as detailRecyclerView, under the name the push observers read. */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView imgMore;
    @NonNull
    public final LoadingView loadingView;
    /**
     * This is a nested binding, not a View. The views inside the included related-news layout are
     * reached through its own fields.
     */
    @NonNull
    public final LayoutOriginalRelatedNewsBinding originalRelatedNews;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PushNewsFooter pushFooter;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final NestedScrollView webModeContainer;
    @NonNull
    public final BaseWebView webModeWebView;

    /**
     * Arguments are stored by position, not by name. headerLayout becomes adContainerRl, backImage
     * becomes textFont, toolbarLayout becomes videoContainer, and shareImage becomes imgMore,
     * which matches the order in which bind passes the views it found. The same-typed
     * AppCompatImageView and CommentBottomView neighbours mean a reordered parameter list would
     * still compile but would fill the wrong fields.
     */
    public ActivityPushNewsDetailBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull RelativeLayout headerLayout,
            @NonNull CommentBottomView commentView,
            @NonNull AppCompatImageView backImage,
            @NonNull ConstraintLayout toolbarLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView shareImage,
            @NonNull LoadingView loadingView,
            @NonNull LayoutOriginalRelatedNewsBinding relatedNewsBinding,
            @NonNull ProgressBar progressBar,
            @NonNull PushNewsFooter footerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatImageView closeImage,
            @NonNull FrameLayout contentContainer,
            @NonNull NestedScrollView scrollView,
            @NonNull BaseWebView webView) {
        this.rootLayout = rootLayout;
        this.adContainerRl = headerLayout;
        // Keep this and the next assignment paired: code reading either name expects the same
        // instance, so changing only one of them would split them.
        this.bottomCommentView = commentView;
        this.commentView = commentView;
        this.textFont = backImage;
        this.videoContainer = toolbarLayout;
        // Keep this and the next assignment paired for the same reason as the comment bar pair
        // above.
        this.detailRecyclerView = recyclerView;
        this.recyclerView = recyclerView;
        this.imgMore = shareImage;
        this.loadingView = loadingView;
        this.originalRelatedNews = relatedNewsBinding;
        this.progressBar = progressBar;
        this.pushFooter = footerView;
        this.refresh = refreshLayout;
        this.close = closeImage;
        this.container = contentContainer;
        this.webModeContainer = scrollView;
        this.webModeWebView = webView;
    }

    @NonNull
    public static ActivityPushNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the root unattached and without
        // parent layout params, so the caller must place getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_push_news_detail, null, false));
    }

    @NonNull
    public static ActivityPushNewsDetailBinding bind(@NonNull View rootView) {
        // id tracks the id currently being searched. When a lookup fails, the break leaves id at
        // that value, so the message below names the first missing view. For example, if
        // progress_bar is absent the message names progress_bar, and push_footer and later ids are
        // never checked.
        int id;
        missingId: {
            id = R.id.ad_container_rl;
            RelativeLayout adContainerRl = ViewBindings.findChildViewById(rootView, id);
            if (adContainerRl == null) {
                break missingId;
            }

            id = R.id.bottom_comment_view;
            CommentBottomView bottomCommentView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCommentView == null) {
                break missingId;
            }

            id = R.id.text_font;
            AppCompatImageView textFont = ViewBindings.findChildViewById(rootView, id);
            if (textFont == null) {
                break missingId;
            }

            id = R.id.video_container;
            ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.detail_recycler_view;
            RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailRecyclerView == null) {
                break missingId;
            }

            id = R.id.img_more;
            AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.original_related_news;
            // The related-news section is fetched as a plain View and handed to
            // LayoutOriginalRelatedNewsBinding.bind. Nothing in this method catches a failure
            // inside that call, so one would propagate straight out of bind.
            View originalRelatedNewsView = ViewBindings.findChildViewById(rootView, id);
            if (originalRelatedNewsView == null) {
                break missingId;
            }
            LayoutOriginalRelatedNewsBinding originalRelatedNews = LayoutOriginalRelatedNewsBinding.bind(originalRelatedNewsView);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.push_footer;
            PushNewsFooter pushFooter = ViewBindings.findChildViewById(rootView, id);
            if (pushFooter == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.web_mode_container;
            NestedScrollView webModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (webModeContainer == null) {
                break missingId;
            }

            id = R.id.web_mode_web_view;
            BaseWebView webModeWebView = ViewBindings.findChildViewById(rootView, id);
            if (webModeWebView == null) {
                break missingId;
            }
            // rootView is cast rather than looked up, so the layout's top view must be a
            // CoordinatorLayout or this throws ClassCastException. The arguments follow the
            // constructor's positional order.
            return new ActivityPushNewsDetailBinding((CoordinatorLayout) rootView, adContainerRl, bottomCommentView, textFont, videoContainer, detailRecyclerView, imgMore, loadingView, originalRelatedNews, progressBar, pushFooter, refresh, close, container, webModeContainer, webModeWebView);
        }
        // getResourceName converts the int id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id is not present in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is the CoordinatorLayout that bind cast from rootView, which is the top view of the
        // inflated layout.
        return rootLayout;
    }
}
