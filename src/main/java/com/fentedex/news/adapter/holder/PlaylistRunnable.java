/*
 * A Runnable that asks the audio player to play the stored list under the playlist name from the
 * holder's adapter, passing false as the second argument. The adapter's name is read when the
 * runnable runs, not when it is built.
 */
package com.fentedex.news.adapter.holder;

import app.listening.AudioPlayer;

import java.util.List;

public final class PlaylistRunnable implements Runnable {
    public final BaseViewHolder<?> holder;
    public final AudioPlayer player;
    public final List playlist;

    public PlaylistRunnable(BaseViewHolder<?> playHolder,
                            AudioPlayer audioPlayer,
                            List list) {
        this.holder = playHolder;
        this.player = audioPlayer;
        this.playlist = list;
    }

    @Override
    public final void run() {
        this.player.playPlaylist(this.holder.adapter.getPlayListName(), false, this.playlist);
    }
}
