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

/**
 * Binding for the push news detail screen. It combines the toolbar, web content, comment bar,
 * refresh layout and a nested related news binding under one coordinator root.
 */
public final class ActivityPushNewsDetailBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CommentBottomView commentView;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final LoadingView loadingView;
    /**
     * This field is a binding for an included layout rather than a view, so its own views are
     * reached through it.
     */
    @NonNull
    public final LayoutOriginalRelatedNewsBinding relatedNewsBinding;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PushNewsFooter footerView;
    /**
     * The refresh layout is a third party view type, so its behaviour is set by that library
     * rather than by this binding.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * The web view is a BaseWebView from this app, not the platform WebView.
     */
    @NonNull
    public final BaseWebView webView;

    /**
     * The constructor takes sixteen references in a fixed order, and each one must match the field
     * it is assigned to. Reordering arguments of the same type, such as the image views, would
     * compile but bind the wrong view.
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
        this.headerLayout = headerLayout;
        this.commentView = commentView;
        this.backImage = backImage;
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.shareImage = shareImage;
        this.loadingView = loadingView;
        this.relatedNewsBinding = relatedNewsBinding;
        this.progressBar = progressBar;
        this.footerView = footerView;
        this.refreshLayout = refreshLayout;
        this.closeImage = closeImage;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    /**
     * Returns the coordinator layout, which is the outermost view of this screen.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
