// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.internal, not
// served): hands the remote player's playback events on to the app's listener.
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.YouTubePlayer;

public final class t_2 {
    public final YouTubePlayer.c_2 listener;

    public t_2(YouTubePlayer.c_2 listener) {
        this.listener = listener;
    }
}
