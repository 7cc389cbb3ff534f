/*
 * Wraps a SimpleExoPlayer built with a pausable load control and starts or stops it for the
 * details activity. The constructor builds the player, attaches the listener, sets endless repeat
 * and leaves playback off. startPlayback and pausePlayback then switch play-when-ready together
 * with the window's keep-screen-on flag. startPlayback also lets the load control load again and
 * re-prepares an idle player.
 */
package com.news.player.lannetro;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;
import com.fentedex.news.lannetro.adapter.PlayerStateListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * 负责处理player的状态停止 启动 open close
 * <p>
 * 类似 MediaController
 */
public final class LannetroPlayerController {

    /**
     * Receives every player event; the constructor assigns the PlayerStateListener here, so that
     * type has to implement PlayerEventListener.
     */
    public final PlayerEventListener adapter;
    public @Nullable
    SimpleExoPlayer player;
    public PlaybackProgressUpdater progressUpdater;
    public MediaSource mediaSource;
    public CustomLoadControl loadControl;
    public final Activity activity;
    public String videoUrl;

    public LannetroPlayerController(LannetroDetailsActivity activity, PlayerStateListener listener) {
        adapter = listener;
        this.activity = activity;
        loadControl = new CustomLoadControl();
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(activity);
        builder.setLoadControl(loadControl);
        player = builder.build();
        // In exoplayer 2.19 the one Player.Listener also receives the video events.
        player.addListener(adapter);
        // REPEAT_MODE_ALL loops the media, so the player restarts from the beginning rather than
        // stopping in STATE_ENDED.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Playback stays off until startPlayback sets play-when-ready.
        player.setPlayWhenReady(false);
    }

    /**
     * True only with a player that is neither idle nor ended and set to play when ready.
     */
    public final boolean isPlaying() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // Clearing keep-screen-on while paused lets the display time out again.
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * 开始播放，空闲状态时重新准备
     */
    public final void startPlayback() {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (player == null) {
            return;
        }
        // Clears the load-control pause so buffering can resume along with playback.
        loadControl.setPaused(false);

        player.setPlayWhenReady(true);
        // An idle player, one never prepared or stopped after an error, will not play even with
        // play-when-ready set, so it is stopped and prepared again to reload its media.
        if ((player != null ? player.getPlaybackState() : Player.STATE_IDLE) == Player.STATE_IDLE) {
            player.stop();
            player.prepare();
        }
    }

    /**
     * 加载控制，目前沿用默认策略
     */
    public final class CustomLoadControl extends DefaultLoadControl {
        /** While paused, no more media is loaded; startPlayback lifts it. */
        public boolean paused;

        public final void setPaused(boolean paused) {
            this.paused = paused;
        }

        @Override
        public final boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
            // Both conditions must hold: with paused true this returns false whatever the buffered
            // duration, otherwise the default buffering policy decides.
            return !paused && super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed);
        }
    }

    /**
     * Adds nothing to Player.Listener, so one object receives every player callback.
     */
    public interface PlayerEventListener extends Player.Listener {
    }
}
