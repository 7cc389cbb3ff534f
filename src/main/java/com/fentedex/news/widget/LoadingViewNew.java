/*
 * Full-screen state view that switches among a spinner with hint text, an ErrorViewNew and an
 * empty text with an optional top drawable, all from one inflated layout. Each show method makes
 * the root visible and sets which child shows, and most of them also clear the root's own click
 * listener. setOnClickListener is redirected to the error view, so retry taps land there, while
 * superSetOnClickListener sets the FrameLayout's own listener. The spinner animation starts in the
 * constructor and is not stopped anywhere in this class.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.fentedex.common.widget.LoadingImage;
import com.galviza.news.more.ke.R;

/**
 * Loading view for app
 */
public class LoadingViewNew extends FrameLayout {

    public final TextView emptyView;
    public final ErrorViewNew mErrorView;
    public final LoadingImage loadingImage;
    public final View loadingImageContainer;
    /**
     * Text under the spinner; it is changed only through hint.
     */
    public final TextView loadingHint;

    public LoadingViewNew(Context context) {
        super(context);
        // Both constructors duplicate this inflate and lookup sequence, because every final field
        // must be assigned in each of them.
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view_new, this);
        loadingImageContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.loading_progress);
        loadingHint = findViewById(R.id.loading_hint);
        loadingImage.start();
        mErrorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
    }

    public LoadingViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view_new, this);
        loadingImageContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.loading_progress);
        loadingHint = findViewById(R.id.loading_hint);
        loadingImage.start();
        mErrorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
    }

    public void showEmpty(String info, Drawable drawable) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        String result = TextUtils.isEmpty(info) ? getContext().getString(R.string.no_more_info) : info;
        emptyView.setText(result);
        // Places the drawable at the top; passing null removes the picture left by showEmpty().
        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        superSetOnClickListener(null);
    }

    /**
     * Shows the error view with whatever content it already holds.
     */
    public void showError() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    /**
     * Neither showLoading nor showWifiError clears the root click listener.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(VISIBLE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showWifiError() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showWifiError();
    }

    public void showError(String error) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showError(error);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    public void showError(String error, String buttonTxt) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorView.showError(error, buttonTxt);
        emptyView.setVisibility(GONE);
        superSetOnClickListener(null);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyView.setText(getContext().getString(R.string.no_more_info));
        // This overload always restores the default text and picture, unlike showEmpty(String),
        // which keeps the current drawable.
        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.ic_no_picture_video) , null, null);
        superSetOnClickListener(null);
    }

    public void showEmpty(String info) {
        setVisibility(VISIBLE);
        loadingImageContainer.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        // Null or empty info falls back to the no_more_info string.
        String result = TextUtils.isEmpty(info) ? getContext().getString(R.string.no_more_info) : info;
        emptyView.setText(result);
        superSetOnClickListener(null);
    }

    public ErrorViewNew getErrorView() {
        return mErrorView;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Makes a plain setOnClickListener call act as the tap handler on the error view.
        mErrorView.setOnClickListener(l);
    }

    public void superSetOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Changes only the spinner hint text; visibility is left to showLoading.
     */
    public void hint(String s) {
        this.loadingHint.setText(s);
    }
}
