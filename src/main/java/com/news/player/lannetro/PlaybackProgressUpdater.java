/*
 * Works out the current window's position and duration, writes them in whole seconds to the view
 * holder behind the adapter, and reports a full-play event near the end. updateProgress is the one
 * entry point: PositionListener callbacks call it, and it reschedules itself on the
 * ProgressHandler while the player is neither idle nor ended. Ad-group times found in the timeline
 * are collected into sampleTimesMs and sampleFlags. The player and adapter fields are assigned by
 * callers; with no player it only cancels the pending tick.
 */
package com.news.player.lannetro;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.lannetro.adapter.LannetroViewHolder;
import com.fentedex.news.lannetro.adapter.PlayerStateListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.List;

public final class PlaybackProgressUpdater {

    /**
     * ProgressHandler calls Handler's no-argument constructor, so ticks run on the looper of the
     * thread that created this updater.
     */
    public final ProgressHandler handler;
    public final Timeline.Period period;
    public final Timeline.Window window;
    public final PositionListener playerListener;

    /**
     * Parallel arrays of ad marker times and played flags; they grow by doubling (0, 1, 2, 4) and
     * never shrink, so slots past those written in the latest update may be stale.
     */
    public long[] sampleTimesMs;
    public boolean[] sampleFlags;

    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending tick.
     */
    public final Runnable updateRunnable;

    /**
     * When player is set, updateProgress casts adapter to PlayerStateListener and uses its holder,
     * so both must be present by then.
     */
    public Player player;
    public LannetroPlayerController.PlayerEventListener adapter;

    public PlaybackProgressUpdater() {
        handler = new ProgressHandler();
        period = new Timeline.Period();
        window = new Timeline.Window();

        sampleTimesMs = new long[0];
        sampleFlags = new boolean[0];

        playerListener = new PositionListener();
        updateRunnable = this::updateProgress;
    }

    public final void updateProgress() {
        long position = 0;
        long duration = 0;
        if (player != null) {
            long mediaTimeCurrentMs = 0;
            long mediaTimeOffsetMs = 0;
            long adGroupTimeMs;
            long periodDurationMs;
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                int currentWindowIndex = player.getCurrentWindowIndex();
                int adGroupCount = 0;
                // The range holds only the current window, so the loop runs once and the offset is
                // still zero when mediaTimeCurrentMs is taken.
                int firstWindowIndex = currentWindowIndex;
                int lastWindowIndex = currentWindowIndex;
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        mediaTimeCurrentMs = C.usToMs(mediaTimeOffsetMs);
                    }
                    timeline.getWindow(i, window);
                    // An unknown window duration ends the scan before its length is added, leaving
                    // duration at 0.
                    if (window.durationUs == C.TIME_UNSET) {
                        break; // Stop counting mediaTimeOffsetMs, we can't finish counting if one duration is unset.
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period, false);
                        int adGroupCount1 = period.getAdGroupCount();
                        for (int removedAdGroupCount = 0; removedAdGroupCount < adGroupCount1; removedAdGroupCount++) {
                            // This value is in microseconds from the period start; a postroll
                            // marked TIME_END_OF_SOURCE is moved to the period's end below.
                            adGroupTimeMs = period.getAdGroupTimeUs(removedAdGroupCount);
                            if (adGroupTimeMs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    // Don't show ad markers for postrolls in periods with unknown duration.
                                    continue;
                                }
                                adGroupTimeMs = period.durationUs;
                            }
                            // Adding the period's offset gives a window time, kept only between 0
                            // and the window duration; an ad at 5,000,000 us in a period starting
                            // at 0 becomes a 5000 ms marker.
                            periodDurationMs = adGroupTimeMs + period.positionInWindowUs;
                            if (periodDurationMs >= 0 && periodDurationMs <= window.durationUs) {
                                if (adGroupCount == sampleTimesMs.length) {
                                    int newLength = sampleTimesMs.length == 0 ? 1 : sampleTimesMs.length * 2;
                                    sampleTimesMs = Arrays.copyOf(sampleTimesMs, newLength);
                                    sampleFlags = Arrays.copyOf(sampleFlags, newLength);
                                }
                                sampleTimesMs[adGroupCount] = C.usToMs(mediaTimeOffsetMs + periodDurationMs);
                                sampleFlags[adGroupCount] = period.hasPlayedAdGroup(removedAdGroupCount);
                                adGroupCount++;
                            }
                        }
                    }
                    mediaTimeOffsetMs += window.durationUs;
                }
            }
            // Duration is the current window's length in ms, or 0 if unknown.
            duration = C.usToMs(mediaTimeOffsetMs);
            position = player.getContentPosition() + mediaTimeCurrentMs;
            player.getContentBufferedPosition();

            // Round position and duration to whole seconds and hand them to the view holder.
            PlayerStateListener playerStateListener = (PlayerStateListener) adapter;
            // Adding 500 before dividing rounds to the nearest second: 3499 ms gives 3 and 3500 ms
            // gives 4; TIME_UNSET counts as 0.
            long positionSeconds = ((position == C.TIME_UNSET ? 0L : position) + 500L) / 1000L;
            long durationSeconds = ((duration == C.TIME_UNSET ? 0L : duration) + 500L) / 1000L;
            LannetroViewHolder viewHolder = playerStateListener.holder;
            viewHolder.playProgress = positionSeconds;
            viewHolder.totalDuration = durationSeconds;
            // Report a full play once playback reaches the last second.
            if (durationSeconds > 0L && positionSeconds > 0L && positionSeconds == durationSeconds - 1L) {
                // For a 30-second clip this fires when the rounded position reads 29.
                ReportUtils.reportEvent(null, viewHolder.video.id, "1", "video_play", "lannetro_detail_fullplay", durationSeconds, "1");
            }
        }

        // Cancelling first keeps at most one delayed tick queued however many callbacks call
        // updateProgress.
        handler.removeCallbacks(updateRunnable);

        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // A null, idle or ended player gets no next tick; a later listener callback restarts the
        // cycle.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            // One-second tick used while paused, buffering or at speeds of 0.1 or less.
            long delayMs = 1000;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                float playbackSpeed = player.getPlaybackParameters().speed;
                if (playbackSpeed <= 0.1f) {
                    delayMs = 1000;
                } else if (playbackSpeed <= 5f) {
                    // The delay aims at the next period boundary: at speed 1 the period is 1000 ms
                    // and position 2300 gives 700; position 2900 gives 100, under a fifth of the
                    // period, so a full period is added for 1100.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    // Media time is turned into wall-clock time: at speed 0.5 the period is 500
                    // ms, position 1200 gives 300 ms and a 600 ms wait.
                    delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    delayMs = 200;
                }
            }
            handler.postDelayed(updateRunnable, delayMs);
        }
    }

    /**
     * Only the state-change, int-reason discontinuity and three-argument timeline callbacks act,
     * each by calling updateProgress; it receives events only once added to a player.
     */
    public final class PositionListener implements Player.Listener {

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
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
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

        }

        @Override
        public void onPositionDiscontinuity(int i) {
            updateProgress();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        public void onStaticMetadataChanged(List list) {

        }

        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

        }

        @Override
        public void onEvents(Player player, Player.Events events) {

        }
    }

    public static final class ProgressHandler extends Handler {}

}
