/*
 * Passes PlayerControlView progress, buffering and end-of-playback events on to the owning
 * BaseVideoView's listener. The listener field is read on every call, so one set or cleared later
 * takes effect at once, and events that arrive while it is null are dropped.
 */
package com.news.player.newplayer;

import com.news.player.exo.original.api.PlayerControlView;

public final class PlayerControlForwarder implements PlayerControlView.ControlListener {

    public final BaseVideoView videoView;

    public PlayerControlForwarder(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onProgressUpdate(long currentPosition, long videoPosition, long totalDuration) {
        BaseVideoView.ViewListener inner = videoView.listener;
        if (inner != null) {
            inner.onProgressUpdate(currentPosition, videoPosition, totalDuration);
        }
    }

    @Override
    public final void onBuffering() {
        BaseVideoView.ViewListener inner = videoView.listener;
        if (inner != null) {
            inner.onBuffering();
        }
    }

    @Override
    public final void onPlaybackEnd() {
        BaseVideoView.ViewListener inner = videoView.listener;
        if (inner != null) {
            inner.onPlaybackEnd();
        }
    }
}
