package com.fentedex.news.listening.service;

import com.google.android.exoplayer2.l1_2;
import com.google.android.exoplayer2.source.d_2;

/**
 * Seeks the shared player to one playlist entry and starts playback. The player lives in a static
 * field, so the task needs no running service instance.
 */
public final class SeekToIndexTask implements Runnable {
    public final AudioPlayerService.LocalBinder binder;
    public final int index;

    public SeekToIndexTask(AudioPlayerService.LocalBinder binder, int index) {
        this.binder = binder;
        this.index = index;
    }

    @Override
    public final void run() {
        l1_2 player = AudioPlayerService.LocalBinder.player;
        AudioPlayerService.LocalBinder localBinder = this.binder;
        // If no player exists yet, the whole task does nothing.
        if (player != null) {
            d_2 playlist = localBinder.playlist;
            player.T(playlist, true);
            int size = playlist.J();
            int index = this.index;
            // An index past the end of the playlist falls back to the first entry at position 0.
            if (index < size) {
                long position = localBinder.pendingSeekPosition;
                // A negative pending position means no position is saved, so playback starts at 0.
                if (position >= 0) {
                    localBinder.seekTo(index, position);
                } else {
                    localBinder.seekTo(index, 0L);
                }
            } else {
                localBinder.seekTo(0, 0L);
            }
            AudioPlayerService.LocalBinder.player.s(true);
        }
    }
}
