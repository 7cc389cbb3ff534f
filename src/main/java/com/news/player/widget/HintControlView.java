/*
 * Shows playback state over the video from one inflated layout that contains replay, star-time,
 * error and loading panels plus back and more buttons. Each show method sets this whole view's
 * visibility to the value passed and hides the panels it conflicts with. The starTimes flag
 * chooses whether playback end shows the star-time panel or the replay panel. The three style
 * methods only toggle the back and more buttons.
 */
package com.news.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutResources;
import app.res3.StringResources;
import res.StyleableResources;
import app.res3.ViewIds;

/**
 * hint,loading,replay
 */

public class HintControlView extends FrameLayout {

    public View replayLayout;
    public View errorLayout;
    public View loadingLayout;
    public View backView;
    public View starTimeLayout;
    public View moreView;
    public TextView retryText;
    public TextView errorText;
    public boolean starTimes = false;

    public HintControlView(@NonNull Context context) {
        this(context, null);
    }

    public HintControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unlike its sibling views, this reads the styleable even when attrs is null; the theme
        // call then yields no XML values and the default layout id is kept.
        int hintId = LayoutResources.hint_replay_layout_default;
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.HintControlView, 0, 0);
            hintId = a.getResourceId(StyleableResources.HintControlView_player_hint_layout_id, hintId);

        } finally {
            a.recycle();
        }

        // Inflated straight into this view, so the layout's root becomes a child here.
        LayoutInflater.from(context).inflate(hintId, this);
        // The layout must define all six ids; the GONE calls below fail on any that are missing.
        replayLayout = findViewById(ViewIds.exo_replay_hint_layout);
        errorLayout = findViewById(ViewIds.exo_error_hint_layout);
        loadingLayout = findViewById(ViewIds.exo_loading_hint_layout);
        backView = findViewById(ViewIds.exo_hint_back);
        starTimeLayout = findViewById(ViewIds.exo_star_time_hint_layout);
        moreView = findViewById(ViewIds.exo_hint_more);

        replayLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        starTimeLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        AppCompatTextView replayText = replayLayout.findViewById(ViewIds.exo_replay_txt);

        errorText = errorLayout.findViewById(ViewIds.exo_error_hint);
        retryText = errorLayout.findViewById(ViewIds.exo_error_continue_retry);

    }

    /**
     * Also sets this whole view's visibility, so passing GONE hides every panel. Passing VISIBLE
     * hides the replay, star-time and loading panels.
     */
    public void setErrorVisiblity(int visibility) {
        setVisibility(visibility);
        errorLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            replayLayout.setVisibility(GONE);
            starTimeLayout.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
        }
    }

    public void setReplayVisiblity(int visibility) {
        setVisibility(visibility);

        // Example: with starTimes true, setReplayVisiblity(VISIBLE) shows the star-time panel and
        // leaves the replay panel as it was.
        if (starTimes) {
            starTimeLayout.setVisibility(visibility);
        } else {
            replayLayout.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            errorLayout.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
        }
    }

    public void setStarTimes(boolean times) {
        this.starTimes = times;
    }

    /**
     * Detail style shows both back and more buttons, full-screen style shows only back, and list
     * style shows neither.
     */
    public void showDetailStyle() {

        backView.setVisibility(VISIBLE);
        moreView.setVisibility(VISIBLE);
    }

    public void showFullScreenStyle() {

        moreView.setVisibility(GONE);
        backView.setVisibility(VISIBLE);
    }

    public void showListStyle() {

        backView.setVisibility(GONE);
        moreView.setVisibility(GONE);
    }

    public void showLoading(int visibility) {
        setVisibility(visibility);
        loadingLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            replayLayout.setVisibility(GONE);
            starTimeLayout.setVisibility(GONE);
            errorLayout.setVisibility(GONE);
        }
    }

    /**
     * 网络错误
     */
    public void showNetworkError(String errorMsg) {
        setErrorVisiblity(View.VISIBLE);
        // An empty or null message falls back to the check-connection string.
        if (!TextUtils.isEmpty(errorMsg)) {
            errorText.setText(errorMsg);
        } else {
            errorText.setText(getContext().getString(StringResources.exo_check_connect));
        }
        retryText.setText(getContext().getString(StringResources.exo_retry));
    }

    /**
     * 视频加载错误
     */
    public void showVideoError() {
        setErrorVisiblity(View.VISIBLE);
        errorText.setText(getContext().getString(StringResources.exo_load_video_error));
        retryText.setText(getContext().getString(StringResources.exo_retry));
    }

    /**
     * wifi连接中断/流量提示
     */
    public void showWifiHint(boolean connected) {
        // true shows the wifi-disconnected text and false the not-on-wifi text; in both cases the
        // retry button reads continue-playing.
        setErrorVisiblity(View.VISIBLE);
        if (connected) {
            errorText.setText(getContext().getString(StringResources.exo_wifi_disconnected_hint));
        } else {
            errorText.setText(getContext().getString(StringResources.exo_not_wifi_hint));
        }
        retryText.setText(getContext().getString(StringResources.exo_continue_playing));
    }
}
