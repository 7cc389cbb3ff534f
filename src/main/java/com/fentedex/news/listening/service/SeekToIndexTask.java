/*
 * Restarts the binder's playlist at a chosen window: it loads the playlist into the shared static
 * player with position reset, prepares it, seeks, then starts playing.
 */
package com.fentedex.news.listening.service;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class SeekToIndexTask implements Runnable {
    public final AudioPlayerService.LocalBinder binder;
    public final int index;

    public SeekToIndexTask(AudioPlayerService.LocalBinder binder, int index) {
        this.binder = binder;
        this.index = index;
    }

    @Override
    public final void run() {
        SimpleExoPlayer player = AudioPlayerService.LocalBinder.player;
        // Nothing happens while the shared static player is still null.
        if (player != null) {
            ConcatenatingMediaSource playlist = this.binder.playlist;
            player.setMediaSource(playlist, true);
            player.prepare();
            int size = playlist.getSize();
            int index = this.index;
            // An index past the end, e.g. 5 in a 3-item playlist, falls back to the first window
            // at 0 ms.
            if (index < size) {
                long position = this.binder.pendingSeekPosition;
                // A negative pending position counts as no position, so the window starts at 0.
                if (position >= 0) {
                    this.binder.seekToWindow(index, position);
                } else {
                    this.binder.seekToWindow(index, 0L);
                }
            } else {
                this.binder.seekToWindow(0, 0L);
            }
            AudioPlayerService.LocalBinder.player.setPlayWhenReady(true);
        }
    }
}
