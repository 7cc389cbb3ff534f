/*
 * Draws a small always-on playback strip with a time bar, mute icon and download icon, shown over
 * the video. It tracks one Player, refreshing the bar through a self-rescheduling runnable whose
 * delay follows playback speed and state. setPlayer, attach and detach add or remove the listener
 * so it is registered at most once. Its visibility is the inverse of the controller's, and it
 * hides itself when playback ends.
 */
package com.news.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.news.player.exo.original.api.PlayerControlView;

import java.util.List;

import res.LayoutResources;
import res.StyleableResources;
import app.res3.ViewIds;

public class PlayingHintView extends FrameLayout implements PlayerControlView.VisibilityListener, Player.Listener {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final DefaultTimeBar timeBar;
    public final ImageView muteIcon;
    public final ImageView downloadIcon;
    public Player player;
    public final Runnable progressUpdater;

    public PlayingHintView(@NonNull Context context) {
        this(context, null);
    }

    public PlayingHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fully transparent background, so only the inflated content is drawn over the video.
        setBackgroundColor(Color.parseColor("#00000000"));

        int hintLayoutId = LayoutResources.exo_playing_hint_layout;

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.PlayingHintView, defStyleAttr, 0);
            try {
                // Read with getResourceId, so the attribute must reference a layout to inflate.
                hintLayoutId = a.getResourceId(StyleableResources.PlayingHintView_player_playing_hint_layout_id, hintLayoutId);
            } finally {
                a.recycle();
            }
        }

        LayoutInflater.from(context).inflate(hintLayoutId, this);
        timeBar = findViewById(ViewIds.exo_playing_hint);
        downloadIcon = findViewById(ViewIds.exo_download);
        muteIcon = findViewById(ViewIds.exo_mute);


        // Disabled so the bar only displays progress and does not accept touch scrubbing.
        timeBar.setEnabled(false);
        // Kept as a single instance so removeCallbacks can match what postDelayed scheduled.
        progressUpdater = this::updateProgress;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null) {
            // Removing before adding keeps the listener from being registered twice when the view
            // is re-attached.
            player.removeListener(this);
            player.addListener(this);
        }
        updateProgress();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending refresh so nothing runs against a detached view.
        removeCallbacks(progressUpdater);
        if (player != null) {
            player.removeListener(this);
        }
    }

    /**
     * Copies position, buffered position and duration to the bar, then schedules the next refresh
     * unless the player is idle or ended.
     */
    public final void updateProgress() {

        // A GONE view stops the loop. A refresh already posted still runs once, returns here, and
        // does not reschedule.
        if (getVisibility() == GONE) return;


        if (player != null) {

            long position = player.getCurrentPosition();
            long bufferedPosition = player.getBufferedPosition();
            long duration = player.getDuration();

            /**
             * 回放时长
             */
            if (timeBar != null) {
                timeBar.setPosition(position);
                timeBar.setBufferedPosition(bufferedPosition);
                timeBar.setDuration(duration);
            }

            // Clearing first keeps at most one refresh pending.
            removeCallbacks(progressUpdater);
            // Schedule an update if necessary.
            int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();

            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {

                long delayMs;
                if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playBackSpeed = player.getPlaybackParameters().speed;
                    if (playBackSpeed > 0.1f && playBackSpeed <= 5.0f) {
                        // The delay aims at the next media-time tick. At speed 1, the period is
                        // 1000; position 12300 gives 700, and position 12900 gives 100, which is
                        // below 200, so it becomes 1100. At speed 0.5, the period is 1000/2 = 500;
                        // position 1200 gives 300, divided by 0.5 gives 600 ms. At speed 2,
                        // round(0.5) = 1 gives period 1000; position 1200 gives 800, halved to 400
                        // ms.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1.0f / playBackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                        if (mediaTimeDelayMs < mediaTimeUpdatePeriodMs / 5) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        delayMs = playBackSpeed == 1.0f ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playBackSpeed);
                    } else {
                        // Speeds at or below 0.1 or above 5 fall back to a fixed 200 ms.
                        delayMs = 200;
                    }
                } else {
                    // Paused or buffering playback refreshes once a second.
                    delayMs = 1000;
                }
                postDelayed(progressUpdater, delayMs);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateProgress();
        if (playbackState == Player.STATE_ENDED) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Stops refreshing and forgets the player; unlike setPlayer(null), this really detaches.
     */
    public void reset() {
        removeCallbacks(progressUpdater);
        if (player != null) {
            player.removeListener(this);
            player = null;
        }
    }

    /**
     * Sets the {@link Player} to control.
     */
    public void setPlayer(Player player) {
        // A null player is ignored, so the current player stays attached.
        if (player == null) {
            return;
        }

        // When switching players, the old player stops notifying this view.
        if (this.player != null && this.player != player) {
            this.player.removeListener(this);
        }
        this.player = player;
        player.removeListener(this);
        player.addListener(this);
        updateProgress();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateProgress();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    // Listener implementation.

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Deprecated
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    public void onStaticMetadataChanged(List metadataList) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Deprecated
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

}
